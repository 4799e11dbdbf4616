package com.dorronor.shbbiz;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.kuaidian.waimaibiz";
  public static final String BUILD_TYPE = "release";
  public static final String API = "delivery-api.example";
  public static final int VERSION_CODE = 23042509;
  public static final String VERSION_NAME = "1.0.20230425";
}
