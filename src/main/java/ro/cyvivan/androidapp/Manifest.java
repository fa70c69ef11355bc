package ro.cyvivan.androidapp;

/**
 * Permission names carry the application id as a prefix, so they are unique to this package.
 */
public final class Manifest {
  public static final class permission {
    /**
     * Permission to use Google Maps Android API v2
     */
    public static final String MAPS_RECEIVE="ro.cyvivan.androidapp.permission.MAPS_RECEIVE";
    public static final String C2D_MESSAGE="ro.cyvivan.androidapp.permission.C2D_MESSAGE";
  }
}
