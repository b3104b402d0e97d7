package com.google.example.games.basegameutils;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
}
