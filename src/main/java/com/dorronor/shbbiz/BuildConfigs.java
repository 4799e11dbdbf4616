/*
 * Holds debug-build constants alongside BuildConfig. DEBUG parses the literal "true", so it is
 * always true here, while BuildConfig.DEBUG is false.
 */
package com.dorronor.shbbiz;

public final class BuildConfigs {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String APPLICATION_ID = "com.kuaidian.waimaibiz";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "";
    public static final String API = "delivery-api.example";
    public static final int VERSION_CODE = 20122214;
    public static final String VERSION_NAME = "5.0.20201222";
}
