package com.raltedex.o2o;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.shop";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ydyp";
  public static final int VERSION_CODE = 2019062701;
  public static final String VERSION_NAME = "6.93";
  public static final String SHOP2WALLET = "shop2wallet";
  public static final boolean Enable_Bugly = false;
  public static final String SERVER_URL_DOMAIN = "shop.example";
  public static final String SERVER_URL_SCHEMES = "https://";
}
