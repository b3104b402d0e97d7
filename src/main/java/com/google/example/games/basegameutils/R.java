package com.google.example.games.basegameutils;

public final class R {

    public static final class drawable {
        public static int ic_launcher = 2130837549;
    }

    public static final class string {
        public static int gamehelper_app_misconfigured = 2131034113;
        public static int gamehelper_license_failed = 2131034114;
        public static int gamehelper_sign_in_failed = 2131034112;
        public static int gamehelper_unknown_error = 2131034115;
    }
}
