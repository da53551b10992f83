package com.torlavex.rxh2_pro;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.torlavex.rxh2_pro";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pgy";
  public static final int VERSION_CODE = 68;
  public static final String VERSION_NAME = "1.6.8";
  public static final Boolean ENVIRONMENT = true;
}
