/*
 * Sets the User-Agent header on every request, replacing any earlier value, to the SDK name and
 * SdkInfo version followed by the Android API level, manufacturer and model; the string is built
 * once per instance.
 */
package com.solvidor.android_core

import android.os.Build
import com.solvidor.clientcore.core.SdkInfo
import okhttp3.Interceptor
import okhttp3.Response

@InternalSolvidorAPI
class UserAgentInterceptor(sdkName: String) : Interceptor {
    private val userAgent =
        "$sdkName:${SdkInfo.version} (Android/${Build.VERSION.SDK_INT}, ${Build.MANUFACTURER}/${Build.MODEL})"

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("User-Agent", userAgent)
            .build()
        return chain.proceed(request)
    }
}
