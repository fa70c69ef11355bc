/*
 * Holds integer request codes for location and storage permission requests.
 */
package ro.cyvivan.app.intent;

public class ActivityRequest {

    public final static int LOCATION_PERMISSION = 12;
    public final static int STORAGE_PERMISSION = 13;

}
