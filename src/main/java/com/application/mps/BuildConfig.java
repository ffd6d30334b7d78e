package com.application.mps;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.application.mps.gc88";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "gc88";
  public static final int VERSION_CODE = 82;
  public static final String VERSION_NAME = "1.82";
  public static final String API_SERVER_1 = "http://api-one.example";
  public static final String API_SERVER_2 = "http://api-two.example";
  public static final String BRAND_NAME = "GC88";
}
