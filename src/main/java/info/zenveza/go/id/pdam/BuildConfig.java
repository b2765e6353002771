package info.zenveza.go.id.pdam;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "info.zenveza.go.id.pdam";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 94;
  public static final String VERSION_NAME = "5.19";
}
