package okhttp3.internal.http

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import ro.cyvivan.components.network.api.ApiClient

/**
 * The app's header interceptor (not OkHttp's): sets the headers
 * that [ApiClient.buildHeaders] gives on every request, then runs the extra interceptors that
 * screens attach to the client (ApiClient.extraHeaders) around the call.
 */
class HeaderInterceptor(private val apiClient: ApiClient) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        for ((name, value) in apiClient.buildHeaders()) {
            builder.header(name, value)
        }
        return ExtraChain(chain, apiClient.extraHeaders, builder.build()).proceed(builder.build())
    }

    private class ExtraChain(
        private val chain: Interceptor.Chain,
        private val rest: List<Interceptor>,
        private val request: Request
    ) : Interceptor.Chain by chain {
        override fun request(): Request = request

        override fun proceed(request: Request): Response =
            if (rest.isEmpty()) chain.proceed(request)
            else rest[0].intercept(ExtraChain(chain, rest.drop(1), request))
    }
}
