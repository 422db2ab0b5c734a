package com.zentatix.pandaForestFire;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zentatix.pandaForestFire";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2025041810;
  public static final String VERSION_NAME = "3.1.0";
  public static final String AUTH_SECRET = "YOUR_AUTH_SECRET";
  public static final String needConfChat = "true";
  public static final String needScreenShare = "true";
  public static final Integer NET_ENVIRONMENT = 2;
}
