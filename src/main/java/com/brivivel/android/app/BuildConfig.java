package com.brivivel.android.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.brivivel.confhtp67y";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "builderAppProductionProd";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "v2.7.8.6";
  public static final boolean IS_STUDIO = false;
  public static final String SERVER_URL = "https://api.service.example/v4/";
  public static final String FLAVOR_appType = "builderApp";
  public static final String FLAVOR_buildType = "prod";
  public static final String FLAVOR_endpoint = "production";
}
