package ro.cyvivan.components.network.api

import java.util.Locale
import okhttp3.Interceptor
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.modules.common.jobDetail.view.ProviderFunction

class JobsApiClient(okhttpInterceptors: ArrayList<Interceptor>) : ApiClient(okhttpInterceptors) {

    companion object {
        /**
         * Created before the init block below, which sets its URLs and language; keep this
         * declaration above it.
         */
        @JvmField
        val instance = JobsApiClient(arrayListOf<Interceptor>(AuthInterceptor()))

        @JvmField
        var versionSuffix = ""

        init {
            instance.baseUrl = "https://api.jobboard.example/"
            instance.aiBaseUrl = "https://ai.jobboard.example"
            val language = Locale.getDefault().language
            // Only en, hu and ro are kept; any other device language, such as "de", becomes "en".
            instance.language = when (language) {
                "en", "hu", "ro" -> Locale.getDefault().language
                else -> "en"
            }
        }

        @JvmField
        val headersProvider: Lazy<*> = lazy(ProviderFunction(28))

        @JvmField
        val storagePath: String = AppStorage.getInternalStoragePath() ?: ""

        @JvmField
        val modelClass: Class<*> = JobsApi::class.java
    }
}
