/*
 * Builds and caches the Retrofit service for the app's HTTP calls, the OkHttp client beneath it,
 * and the headers sent with requests. getApi asks getRetrofit, which combines the lazily built
 * client from createHttpClient with the current baseUrl. The Retrofit object lives in the
 * companion and is shared by every instance, while the service belongs to each instance. Setting
 * either URL clears both, so the next getApi rebuilds them.
 */
package ro.cyvivan.components.network.api

import android.os.Build
import com.fasterxml.jackson.databind.ObjectMapper
import java.util.Calendar
import java.util.Locale
import java.util.Objects
import okhttp3.Interceptor
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.chromium.support_lib_boundary.util.PreferencesAndPermissionScreen
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.storage.AppStorage

@Suppress("UNCHECKED_CAST")
abstract class ApiClient(interceptors: ArrayList<Interceptor>) {
    @JvmField
    val interceptors: List<Interceptor> = interceptors

    @JvmField
    var service: ApiService? = null

    var baseUrl: String = ""
        set(value) {
            retrofit = null
            service = null
            field = value
        }

    var aiBaseUrl: String = ""
        set(value) {
            retrofit = null
            service = null
            field = value
        }

    /**
     * When this is empty, buildHeaders falls back to the first two letters of the default locale's
     * language.
     */
    var language: String = ""

    @JvmField
    var extraHeaders: List<Interceptor> = emptyList()

    @JvmField
    val httpClient: Lazy<*> = lazy { createHttpClient() }

    /**
     * Synchronized so that concurrent first calls create a single service, which stays until a URL
     * setter clears it.
     */
    @Synchronized
    fun getApi(): ApiService {
        if (service == null) {
            service = getRetrofit().create(JobsApiClient.modelClass)
        }
        return service!!
    }

    fun buildHeaders(): ArrayList<Pair<String, String>> {
        val headers = ArrayList<Pair<String, String>>()

        var acceptLanguage = language
        if (acceptLanguage.length == 0) {
            acceptLanguage = Locale.getDefault().language.take(2)
        }

        var timezoneOffset = "+0"
        try {
            // rawOffset leaves out daylight saving, and integer division truncates toward zero. An
            // offset of -12600000 ms gives -3, so the header reads "-3", while 10800000 gives
            // "+3".
            val hours = Calendar.getInstance().timeZone.rawOffset / 3600000
            timezoneOffset = if (hours >= 0) "+$hours" else hours.toString()
        } catch (_: Exception) {
        }

        headers.add(Pair("Accept-Language", acceptLanguage))
        headers.add(Pair("Timezone", timezoneOffset))

        // makes sure the shared header configuration is initialized
        JobsApiClient.headersProvider.value
        headers.add(Pair("Accept", "application/json" + JobsApiClient.versionSuffix + ";version=1.2.14"))

        var apiKey = ""
        try {
            // Any exception from the auth manager leaves the key empty, so no Authorization header
            // is sent.
            apiKey = AuthManager.get().apiKey
        } catch (_: Exception) {
        }
        if (!apiKey.isBlank()) {
            headers.add(Pair("Authorization", apiKey))
        }

        val overrides = ArrayList<Pair<String, String>>()
        // This override and the Timezone one replace the values computed above. Accept-Language
        // takes the shared instance's language, and Timezone becomes the zone ID instead of the
        // hour offset.
        overrides.add(Pair("Accept-Language", JobsApiClient.instance.language))
        overrides.add(
            Pair(
                "User-Agent",
                "JobBoard/App/7.33.0/Android/" + Build.VERSION.SDK_INT
            )
        )
        overrides.add(Pair("Timezone", Calendar.getInstance().timeZone.id))
        // the parameters DeepLinkHelper.setDeepLinkParams stores
        val deepLinkParams = if (PreferencesAndPermissionScreen.preferences == null) null else AppStorage.getString("PREF_DEEP_LINK_PARAMS")
        if (deepLinkParams != null && deepLinkParams.length > 0) {
            overrides.add(Pair("X-DeepLink-Parameters", deepLinkParams))
        }

        // each override replaces an earlier header of the same kind
        for (pair in overrides) {
            headers.removeAll { it.first == pair.first }
            headers.add(pair)
        }

        return headers
    }

    @Synchronized
    fun getRetrofit(): Retrofit {
        // Built once and stored in the shared companion field; a blank or malformed baseUrl makes
        // Retrofit's builder throw here.
        if (retrofit == null) {
            val builder = Retrofit.Builder()

            val client = httpClient.value as OkHttpClient?
            Objects.requireNonNull(client, "client == null")
            builder.client(client!!)
            builder.addConverterFactory(JacksonConverterFactory.create(ObjectMapper()))

            builder.baseUrl(this.baseUrl)

            retrofit = builder.build()
        }
        return retrofit!!
    }

    /**
     * The OkHttp client of this API client (built once, on first use).
     */
    fun createHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        val unit = TimeUnit.MILLISECONDS
        builder.connectTimeout(60000L, unit)
        builder.readTimeout(60000L, unit)
        builder.writeTimeout(60000L, unit)
        // The call timeout caps the whole call at three minutes, even when each step stays under
        // its own 60-second limit.
        builder.callTimeout(180000L, unit)
        val cachePath = JobsApiClient.storagePath
        // No cache is attached when the storage path is empty, which is the case when preferences
        // are unavailable.
        if (cachePath.length > 0) {
            // 10 MiB response cache
            builder.cache(Cache(File(cachePath), 10485760L))
        }
        builder.retryOnConnectionFailure(false)
        // Interceptors run in the order they are added: the client's own list, then the one built
        // from apiClient, which also runs the extra interceptors screens attach while they show.
        for (interceptor in interceptors) {
            builder.addInterceptor(interceptor)
        }
        builder.addInterceptor(okhttp3.internal.http.HeaderInterceptor(this))
        return builder.build()
    }

    /**
     * Shared by all ApiClient instances, so a URL change on any instance drops the Retrofit that
     * all of them use.
     */
    companion object {
        @JvmField
        var retrofit: Retrofit? = null
    }
}
