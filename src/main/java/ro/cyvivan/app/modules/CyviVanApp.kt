package ro.cyvivan.app.modules

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import com.facebook.FacebookSdk
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.libraries.places.api.Places
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.stripe.android.PaymentConfiguration
import java.util.Locale
import javax.inject.Inject
import ro.cyvivan.androidapp.BuildConfig
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.contract.OnListFiltersLoadedListener
import ro.cyvivan.app.components.event.EventDispatcher
import ro.cyvivan.app.components.network.api.client.CyviVanApiClient
import ro.cyvivan.app.components.network.api.response.CyviVanApiResponseHandler
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.event.TrackingEvent
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.components.storage.CyviVanDB
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.models.common.AccountInfo
import ro.cyvivan.app.models.common.StaticObjectCollection
import ro.cyvivan.app.models.common.google.MustHave
import ro.cyvivan.app.models.company.PublicFilter
import ro.cyvivan.app.modules.common.auth.SplashActivity
import ro.cyvivan.components.eventmanager.Event

class CyviVanApp : InjectableApplication() {

    @Inject
    lateinit var dataStoreManager: DataStoreManager

    override fun onCreate() {
        super.onCreate()

        // Preferences and the storage path are set only while this field is still null; a later
        // onCreate keeps the value it finds.
        if (org.chromium.support_lib_boundary.util.PreferencesAndPermissionScreen.preferences == null) {
            org.chromium.support_lib_boundary.util.PreferencesAndPermissionScreen.preferences = getSharedPreferences("BestJob", MODE_PRIVATE)
            AppStorage.internalStoragePath = filesDir.absolutePath
        } else {
            // Timber log
            org.hamcrest.TimberLog.d(arrayOfNulls<Any>(0))
        }

        // Initialize auth with the data store
        try {
            // An auth init failure is caught so the rest of startup still runs.
            AuthManager.init(dataStoreManager)
        } catch (e: Exception) {
            // Timber log
            org.hamcrest.TimberLog.e(arrayOfNulls<Any>(0))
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
                org.hamcrest.TimberLog.d(arrayOfNulls<Any>(0))
            } else {
                org.hamcrest.TimberLog.d(arrayOfNulls<Any>(0))
            }
        } catch (e: Exception) {
            org.hamcrest.TimberLog.e(arrayOfNulls<Any>(0))
        }
        TrackingEvent.subscribeAll(this)

        PaymentConfiguration.init(applicationContext, getString(R.string.stripe_key))
    }

    // The application state that the 4.6.2 screens reach through getApp(): the v1 API client, the
    // signed-in account and what it must still fill in, the static lists, the list filters, the
    // last known position, the push registration id and the old event dispatcher.

    private var apiClient: CyviVanApiClient? = null
    private var listFilters: PublicFilter? = null

    val eventDispatcher = EventDispatcher()

    var latitude = 0.0
    var longitude = 0.0

    /** The app's preferences ("BestJob"), where the 4.6.2 screens keep their reminders and lists. */
    fun getPreferences(): SharedPreferences = getSharedPreferences("BestJob", MODE_PRIVATE)

    fun getApiClient(): CyviVanApiClient =
        apiClient ?: CyviVanApiClient(BuildConfig.api_base_url).also {
            apiClient = it
            updateDefaultParams()
        }

    /** The signed-in account, kept across starts; null when no one is signed in. */
    var accountInfo: AccountInfo?
        get() = getPreferences().getString(PREF_ACCOUNT_INFO, null)?.let { ObjectMapper().readValue(it, AccountInfo::class.java) }
        set(value) {
            getPreferences().edit().apply {
                if (value == null) remove(PREF_ACCOUNT_INFO) else putString(PREF_ACCOUNT_INFO, ObjectMapper().writeValueAsString(value))
            }.apply()
            updateDefaultParams()
        }

    /** What the account must still fill in, most urgent first (empty when nothing). */
    private var mustHave = MustHave()

    fun getMustHave(): MustHave = mustHave

    fun setMustHave(mustHave: MustHave?) {
        this.mustHave = mustHave ?: MustHave()
    }

    /** Every v1 request carries the account's API key and the app's language. */
    private fun updateDefaultParams() {
        apiClient?.setDefaultParams(mapOf("apiKey" to (accountInfo?.apiKey ?: ""), "language" to getApplicationLanguage()))
    }

    /** The language the app shows its lists in: the device's, when it is one the API serves, else English. */
    fun getApplicationLanguage(): String = Locale.getDefault().language.takeIf { it in LANGUAGES } ?: "en"

    fun getStaticData(): StaticObjectCollection = StaticObjectCollection.getInstance(getPreferences())

    /** Reads the stored static lists into memory. */
    fun initializeStaticDataFromPreferences() {
        getStaticData().apply {
            cvDomains; months; genders; prefixes; studyTypes; faculties; languages; languageLevels; positionTypes; deactivateAccountReasons
        }
    }

    /** A list is missing, or the lists are a day old. */
    fun needStaticData(): Boolean =
        getStaticData().hasEmptyValue() || System.currentTimeMillis() - getPreferences().getLong(PREF_STATIC_DATA_TIME, 0) > DAY

    fun setLastTimeStaticData() {
        getPreferences().edit().putLong(PREF_STATIC_DATA_TIME, System.currentTimeMillis()).apply()
    }

    /** Drops what an earlier version of the app stored: its static lists, which this version reloads. */
    fun removeUnusedPreferences() {
        if (getPreferences().getString(PREF_APP_VERSION, BuildConfig.VERSION_NAME) != BuildConfig.VERSION_NAME) {
            getPreferences().edit().remove(PREF_STATIC_DATA_TIME).apply()
        }
    }

    /** Drops the translations an earlier start stored. */
    fun translationsCleanup() {
        AppStorage.removeMultipleWithPrefix("PREF_TRANSLATION")
    }

    /** Forgets the link the app was opened with. */
    fun removeDeepLinks() {
        AppStorage.removeMultipleWithPrefix("PREF_DEEP_")
        AppStorage.remove("PREF_EXISTS_DEEP_LINK")
    }

    fun getVersion(): String = BuildConfig.VERSION_NAME

    /** The push registration id the API knows the device by; "" before one is given. */
    fun getRegId(): String = getPreferences().getString(PREF_REG_ID, "") ?: ""

    fun saveRegId(regId: String) {
        saveWithApply(PREF_REG_ID, regId)
    }

    fun saveWithApply(key: String, value: Boolean) {
        getPreferences().edit().putBoolean(key, value).apply()
    }

    fun saveWithApply(key: String, value: String) {
        getPreferences().edit().putString(key, value).apply()
    }

    fun publishEvent(eventId: String) = publishEvent(Event(eventId))

    fun publishEvent(eventId: String, payload: Any?) = publishEvent(Event(eventId, payload))

    fun publishEvent(event: Event) = eventDispatcher.publishEvent(event)

    /** Hands the list filters (the ones in use, else the saved ones, else null) to the listener. */
    fun getListFilters(listener: OnListFiltersLoadedListener) {
        listener.onPreLoad()
        listener.onComplete(listFilters ?: runCatching { CyviVanDB(this).loadListFilters() }.getOrNull())
    }

    /** Uses the filters for the lists, and keeps them for later starts when save is set. */
    fun setListFilters(filters: PublicFilter?, save: Boolean) {
        listFilters = filters
        if (save) CyviVanDB(this).saveListFilters(filters)
    }

    /** Drops the filters in use, so the saved ones are read again. */
    fun clearListFiltersHack() {
        listFilters = null
    }

    /** Signs the account out here and at the API, then starts the 4.6.2 app again from its start screen. */
    fun logout(activity: Activity) {
        getApiClient().unregisterApp(getRegId(), CyviVanApiResponseHandler<Void>(activity, Void::class.java))
        accountInfo = null
        setMustHave(null)
        setListFilters(null, true)
        activity.startActivity(Intent(activity, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        activity.finish()
    }

    private companion object {
        const val PREF_ACCOUNT_INFO = "PREF_ACCOUNT_INFO"
        const val PREF_STATIC_DATA_TIME = "PREF_STATIC_DATA_TIME"
        const val PREF_APP_VERSION = "SP_APP_VERSION"
        const val PREF_REG_ID = "PREF_REG_ID"
        const val DAY = 24 * 60 * 60 * 1000L
        val LANGUAGES = setOf("en", "ro", "hu")
    }
}
