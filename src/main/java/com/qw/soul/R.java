package com.qw.soul;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int permission_calender = 0x7f0f006e;
        public static final int permission_call = 0x7f0f006f;
        public static final int permission_camera = 0x7f0f0070;
        public static final int permission_contact = 0x7f0f0071;
        public static final int permission_jump_failed = 0x7f0f0072;
        public static final int permission_location = 0x7f0f0073;
        public static final int permission_microphone = 0x7f0f0074;
        public static final int permission_phone_status = 0x7f0f0075;
        public static final int permission_sensor = 0x7f0f0076;
        public static final int permission_sms = 0x7f0f0077;
        public static final int permission_storage = 0x7f0f0078;
        public static final int permission_undefined = 0x7f0f0079;

        private string() {
        }
    }
}
