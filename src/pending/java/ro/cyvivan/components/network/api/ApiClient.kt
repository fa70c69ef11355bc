package ro.cyvivan.components.network.api

import android.os.Build
import coil3.o
import com.android.volley.t
import com.fasterxml.jackson.databind.ObjectMapper
import java.util.Calendar
import java.util.Locale
import java.util.Objects
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.converter.jackson.JacksonConverterFactory
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.helpers.DeepLinkHelper
import ro.cyvivan.app.modules.common.device.helper.LazyValueFactory
import ro.cyvivan.app.modules.company.resumeList.presentation.viewModel.ResumeFilterCallback

@Suppress("UNCHECKED_CAST")
abstract class ApiClient(interceptors: ArrayList<Interceptor>) {
    @JvmField
    val interceptors: List<Interceptor> = interceptors

    @JvmField
    var service: Any? = null

    /**
     * Clears the cached service and the companion-wide retrofit, so every instance rebuilds on
     * next use.
     */
    var baseUrl: String = ""
        set(value) {
            retrofit = null
            service = null
            field = value
        }

    /**
     * getRetrofit never reads aiBaseUrl, yet setting it still forces a rebuild.
     */
    var aiBaseUrl: String = ""
        set(value) {
            retrofit = null
            service = null
            field = value
        }

    var language: String = ""

    @JvmField
    var extraHeaders: List<Pair<String, String>> = emptyList()

    @JvmField
    val httpClient: Lazy<*> = lazy(LazyValueFactory(this, 21))

    /**
     * Synchronized so concurrent first calls create the service only once.
     */
    @Synchronized
    fun getApi(): Any {
        if (service == null) {
            service = getRetrofit().c(JobsApiClient.modelClass)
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
            // rawOffset ignores daylight saving and division truncates toward zero: +5:30 gives
            // "+5", -3:30 gives "-3".
            val hours = Calendar.getInstance().timeZone.rawOffset / 3600000
            timezoneOffset = if (hours >= 0) "+$hours" else hours.toString()
        } catch (_: Exception) {
        }

        headers.add(Pair("Accept-Language", acceptLanguage))
        headers.add(Pair("Timezone", timezoneOffset))

        // makes sure the shared header configuration is initialized
        JobsApiClient.headersProvider.value
        // With the default empty versionSuffix this is "application/json;version=1.2.14".
        headers.add(Pair("Accept", "application/json" + JobsApiClient.versionSuffix + ";version=1.2.14"))

        var apiKey = ""
        try {
            apiKey = AuthManager.get().getApiKey()
        } catch (_: Exception) {
        }
        // Authorization is left out when the key is blank or AuthManager throws.
        if (!apiKey.isBlank()) {
            headers.add(Pair("Authorization", apiKey))
        }

        val overrides = ArrayList<Pair<String, String>>()
        // Uses the shared instance's language, not this client's own field.
        overrides.add(Pair("Accept-Language", JobsApiClient.instance.language))
        overrides.add(
            Pair(
                "User-Agent",
                android.gov.nist.core.a.d(Build.VERSION.SDK_INT, "JobBoard/App/7.33.0/Android/")
            )
        )
        overrides.add(Pair("Timezone", Calendar.getInstance().timeZone.id))
        val deepLinkParams = DeepLinkHelper.getDeepLinkParams()
        if (deepLinkParams != null && deepLinkParams.length > 0) {
            overrides.add(Pair("X-DeepLink-Parameters", deepLinkParams))
        }

        // each override replaces an earlier header of the same kind
        for (pair in overrides) {
            headers.removeAll(ResumeFilterCallback(pair, 7))
            headers.add(pair)
        }

        return headers
    }

    /**
     * The built object lives in the companion and is shared by all instances; only baseUrl is
     * applied.
     */
    @Synchronized
    fun getRetrofit(): o {
        if (retrofit == null) {
            val builder = t(3)

            val client = httpClient.value as OkHttpClient?
            Objects.requireNonNull(client, "client == null")
            builder.a_2 = client
            (builder.c as ArrayList<Any>).add(JacksonConverterFactory.create(ObjectMapper()))

            builder.b(this.baseUrl)

            retrofit = builder.c()
        }
        return retrofit!!
    }

    companion object {
        @JvmField
        var retrofit: o? = null
    }
}
