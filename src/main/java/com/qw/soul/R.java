package com.qw.soul;

public final class R {

    private R() {}

    public static final class string {
        public static final int permission_calender = 2131823294;
        public static final int permission_call = 2131823295;
        public static final int permission_camera = 2131823296;
        public static final int permission_contact = 2131823298;
        public static final int permission_jump_failed = 2131823301;
        public static final int permission_location = 2131823302;
        public static final int permission_microphone = 2131823303;
        public static final int permission_phone_status = 2131823304;
        public static final int permission_sensor = 2131823305;
        public static final int permission_sms = 2131823307;
        public static final int permission_storage = 2131823308;
        public static final int permission_undefined = 2131823311;

        private string() {}

    }

}
