package com.lannovio.library_umengsdk;

public final class R {

    private R() {}

    public static final class string {
        public static final int app_name = 2131820703;

        private string() {}

    }

}
