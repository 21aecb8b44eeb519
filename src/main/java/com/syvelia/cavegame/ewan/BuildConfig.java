package com.syvelia.cavegame.ewan;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.syvelia.cavegame.ewan";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2022023101;
  public static final String VERSION_NAME = "1.4.3";
}
