package com.welrivio.stayconnected;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.welrivio.ky_bullittcntyps";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "KY_BullittCntyPS";
  public static final int VERSION_CODE = 52;
  public static final String VERSION_NAME = "1.1.5";
}
