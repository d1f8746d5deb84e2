package com.fenvovio.yuanlian;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.fenvovio.yuanlian";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "tongyong";
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "1.0.3";
  public static final String SERVER_BASE_URL = "https://logic-dev.netease.im/v2/api/";
  public static final String NERTC_APP_KEY = "YOUR_NERTC_APP_KEY";
}
