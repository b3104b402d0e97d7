package com.galratia.nastymath;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
}
