package ro.cyvivan.androidapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ro.cyvivan.androidapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 58;
  public static final String VERSION_NAME = "4.6.2";
  public static final String api_base_url = "https://api.jobsite.example/";
  public static final String new_api_base_url = "https://napi.jobsite.example/";
  public static final boolean log = false;
}
