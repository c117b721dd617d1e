package com.mobile.mobileprice;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.product.mobilemania";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 111;
  public static final String VERSION_NAME = "1.1.1";
  public static final String FSERVER_URL = "http://files.example/images/mobile/";
  // A run or a test points the app at another server with -Dmprice.server_url=...
  public static final String SERVER_URL = System.getProperty("mprice.server_url", "https://www.pricing-server.example/mprice/");
}
