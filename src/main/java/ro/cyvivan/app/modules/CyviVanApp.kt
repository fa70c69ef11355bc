package ro.cyvivan.app.modules

import com.facebook.FacebookSdk
import com.google.android.libraries.places.api.Places
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.stripe.android.PaymentConfiguration
import java.util.Locale
import javax.inject.Inject
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.event.TrackingEvent
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.components.storage.DataStoreManager

class CyviVanApp : InjectableApplication() {

    @Inject
    lateinit var dataStoreManager: DataStoreManager

    override fun onCreate() {
        super.onCreate()

        // Preferences and the storage path are set only while this field is still null; a later
        // onCreate keeps the value it finds.
        if (org.chromium.support_lib_boundary.util.b.e_2 == null) {
            org.chromium.support_lib_boundary.util.b.e_2 = getSharedPreferences("BestJob", MODE_PRIVATE)
            AppStorage.internalStoragePath = filesDir.absolutePath
        } else {
            // Timber log
            org.hamcrest.g.j(arrayOfNulls<Any>(0))
        }

        // Initialize auth with the data store
        try {
            // An auth init failure is caught so the rest of startup still runs.
            AuthManager.init(dataStoreManager)
        } catch (e: Exception) {
            // Timber log
            org.hamcrest.g.n(arrayOfNulls<Any>(0))
        }

        // FirebaseInitProvider and FacebookInitProvider start their SDKs before this on a device;
        // Robolectric runs no content providers, so they are started here (no-ops once started).
        FirebaseApp.initializeApp(this)
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(this)

        // Configure Firebase Crashlytics
        val crashlytics = FirebaseCrashlytics.getInstance()
        // Collection is forced on at every start, overriding any manifest setting.
        crashlytics.setCrashlyticsCollectionEnabled(true)

        // Log device locale to Crashlytics too
        crashlytics.setCustomKey("Locale", Locale.getDefault().toString())
        
        // Initialize Places API
        try {
            // Places is initialized only when it isn't already, so repeated startup doesn't
            // initialize it twice.
            if (!Places.isInitialized()) {
                Places.initializeWithNewPlacesApiEnabled(applicationContext, "YOUR_PLACES_API_KEY")
                org.hamcrest.g.j(arrayOfNulls<Any>(0))
            } else {
                org.hamcrest.g.j(arrayOfNulls<Any>(0))
            }
        } catch (e: Exception) {
            org.hamcrest.g.n(arrayOfNulls<Any>(0))
        }
        TrackingEvent.subscribeAll(this)

        PaymentConfiguration.init(applicationContext, getString(R.string.stripe_key))
    }
}
