package com.soldalio.android.commlib;

public final class R {
    public static final class string {
        public static final int generic_server_down = 2131099937;
        public static final int no_internet = 2131100022;
        public static final int generic_error = 2131099936;
    }
}
