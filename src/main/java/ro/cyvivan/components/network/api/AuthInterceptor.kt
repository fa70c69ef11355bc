/*
 * Passes each request on unchanged. When the response carries a non-blank X-ApiKey header, it
 * hands that key to the auth manager and then returns the response untouched.
 */
package ro.cyvivan.components.network.api

import okhttp3.Interceptor
import okhttp3.Response
import ro.cyvivan.app.components.auth.AuthManager

class AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response: Response = chain.proceed(chain.request())

        val headers = response.headers

        if (headers.size > 0) {
            val apiKey = headers["X-ApiKey"]
            if (apiKey != null && !apiKey.isBlank()) {
                // Failures to store the key are swallowed so the response still reaches the
                // caller.
                try {
                    AuthManager.get().updateApiKey(apiKey)
                } catch (_: Exception) {
                }
            }
        }
        return response
    }
}
