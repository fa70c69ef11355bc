/*
 * Wraps Google Tag Manager in a process-wide singleton that pushes analytics data into the Tag
 * Manager data layer. The first getInstance call loads the container, preferring a fresh network
 * copy and falling back to the bundled raw resource, and refreshes it once loaded. Later calls
 * return the same instance. Each push method fetches the data layer from TagManager and pushes
 * either a named event with a key/value map or plain key/value data.
 */
package ro.cyvivan.app.modules.common.util;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import java.util.HashMap;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.CyviVanApp;

public class GtmUtils {
    private static final String TAG = GtmUtils.class.getSimpleName();
    private static GtmUtils instance;
    private CyviVanApp app;

    private GtmUtils(CyviVanApp app) {
        TagManager tagManager = TagManager.getInstance(app);

        PendingResult<ContainerHolder> pendingResult = tagManager.loadContainerPreferFresh("GTM-XXXXXXX",
                R.raw.gtm_cyvivan);

        pendingResult.setResultCallback(new ResultCallback<ContainerHolder>() {
            @Override
            public void onResult(ContainerHolder containerHolder) {
                containerHolder.getContainer();
                containerHolder.refresh();
            }
        });

        this.app = app;
    }

    /**
     * Synchronized so concurrent first calls build only one instance; the app passed on later
     * calls is ignored.
     */
    public static synchronized GtmUtils getInstance(CyviVanApp app) {
        if (instance == null)
            instance = new GtmUtils(app);
        return instance;
    }

    // Builds a map from alternating key/value arguments
    private HashMap<String, Object> mapOf(Object... objects) {
        HashMap<String, Object> map = new HashMap<>();
        // Steps by two, so objects needs even length with String keys at even indexes;
        // ("screenName", "Home") gives {screenName=Home}, and an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < objects.length; i++, i++)
            map.put((String) objects[i], objects[i + 1]);
        return map;
    }

    public void pushEvent(String eventName, Object... objects) {
        zLog.d(TAG, "GTM PUSH EVENT");
        TagManager tagManager = TagManager.getInstance(app);
        DataLayer dataLayer = tagManager.getDataLayer();
        dataLayer.pushEvent(eventName, mapOf(objects));
    }

    public void pushOpenScreenEvent(String screenName) {
        pushEvent("openScreen", "screenName", screenName);
    }

    public void pushAppLaunchEvent() {
        // No extra arguments, so the event carries an empty map.
        pushEvent("appLaunch");
    }

    public void pushDeepLinkEvent(String url) {
        TagManager tagManager = TagManager.getInstance(app);
        DataLayer dataLayer = tagManager.getDataLayer();
        // Pushes the URL under the key gtm.url without an event name.
        dataLayer.push("gtm.url", url);
    }

    public void pushClickEvent(String eventCategory, String eventAction, String eventLabel) {
        zLog.d(TAG, "GTM PUSH CLICK EVENT");
        TagManager tagManager = TagManager.getInstance(app);
        DataLayer dataLayer = tagManager.getDataLayer();
        // Pushes the three values as plain data-layer keys instead of going through pushEvent.
        dataLayer.push(DataLayer.mapOf(
                "eventCategory", eventCategory,
                "eventAction", eventAction,
                "eventLabel", eventLabel));
    }
}
