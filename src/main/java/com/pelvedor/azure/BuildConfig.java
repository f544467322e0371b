package com.pelvedor.azure;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.pelvedor.azure";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 20231203;
  public static final String VERSION_NAME = "3.7";
}
