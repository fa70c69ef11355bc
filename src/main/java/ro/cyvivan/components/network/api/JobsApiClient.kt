/*
 * Provides the single shared client with the auth interceptor and sets its URLs and language when
 * the companion is first used. The companion's initializers run in source order, so instance
 * exists before the init block configures it.
 */
package ro.cyvivan.components.network.api

import java.util.Locale
import okhttp3.Interceptor
import org.chromium.support_lib_boundary.util.PreferencesAndPermissionScreen
import ro.cyvivan.app.components.storage.AppStorage

class JobsApiClient(okhttpInterceptors: ArrayList<Interceptor>) : ApiClient(okhttpInterceptors) {

    companion object {
        @JvmField
        val instance = JobsApiClient(arrayListOf<Interceptor>(AuthInterceptor()))

        @JvmField
        var versionSuffix = ""

        init {
            // The URLs that the debug change-API-URL screen stores win over the defaults.
            instance.baseUrl = storedUrl("api_url", "https://api.jobboard.example/")
            instance.aiBaseUrl = storedUrl("bia_api_url", "https://ai.jobboard.example")
            val language = Locale.getDefault().language
            // Only "en", "hu" and "ro" are kept; any other locale language falls back to "en".
            instance.language = when (language) {
                "en", "hu", "ro" -> Locale.getDefault().language
                else -> "en"
            }
        }

        @JvmField
        val headersProvider: Lazy<*> = lazy { DefaultApiClient() }

        @JvmField
        val storagePath: String = if (PreferencesAndPermissionScreen.preferences == null) "" else AppStorage.internalStoragePath ?: ""

        @JvmField
        val modelClass: Class<ApiService> = ApiService::class.java
    
        /**
         * Without preferences, or when the stored value is blank, the default URL is used.
         */
        private fun storedUrl(key: String, default: String): String =
            if (PreferencesAndPermissionScreen.preferences == null) default else AppStorage.getString(key).ifBlank { default }
    }
}
