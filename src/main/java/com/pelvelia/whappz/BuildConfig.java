package com.pelvelia.whappz;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.pelvelia.whappz";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 36;
    public static final String VERSION_NAME = "5.9";
}
