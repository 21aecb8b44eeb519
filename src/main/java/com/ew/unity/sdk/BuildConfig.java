package com.ew.unity.sdk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.ew.unity.sdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final String CHANNEL_SDK_VERSION_NAME = "1.0.0_202207261014";
  public static final String CHANNEL_SDK_VERSION_CODE = "100";
  @Deprecated
  public static final String APPLICATION_ID = "com.ew.unity.sdk";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
