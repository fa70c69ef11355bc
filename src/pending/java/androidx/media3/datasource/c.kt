/*
 * Wraps one of several deferred calls as a Callable: the integer code picks which helper runs, the
 * second field is cast to its receiver and the third to its argument. Each call() does a single
 * cast and dispatch with no state kept between calls. A code paired with fields of the wrong types
 * fails with ClassCastException only when call() runs, not at construction.
 */
package androidx.media3.datasource

import android.net.Uri

import androidx.test.espresso.a

import coil3.compose.j

import com.google.firebase.remoteconfig.CustomSignals
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer

import io.livekit.android.webrtc.y

import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException

import livekit.org.webrtc.VideoEncoder

/**
 * Callable whose behaviour is selected by [a]; [b] is the target and [c] the argument.
 */
class c(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : Callable<Any?> {
    @Throws(InterruptedException::class, ExecutionException::class)
    override fun call(): Any? {
        // Codes 0 to 5 forward to static helpers and return their result; any other code falls
        // through to the rate-setting branch.
        return when (a) {
            0 -> DataSourceBitmapLoader.a(b as DataSourceBitmapLoader, c as ByteArray)
            1 -> DataSourceBitmapLoader.c(b as DataSourceBitmapLoader, c as Uri)
            2 -> {
                val wrapper = b as j

                val latch = wrapper.c as CountDownLatch?
                
                val callable = c as a

                // The latch is counted down in finally, so a thread waiting on it is released even
                // when the callable throws; the result is stored only on success.
                try {
                    wrapper.b = callable.call()
                } finally {
                    latch?.countDown()
                }

                // Case 2 hands its result back through the wrapper field rather than as the return
                // value.
                null
            }
            3 -> FirebaseRemoteConfig.c(b as FirebaseRemoteConfig, c as CustomSignals)
            4 -> FirebaseRemoteConfig.a(b as FirebaseRemoteConfig, c as FirebaseRemoteConfigSettings)
            5 -> ConfigCacheClient.b(b as ConfigCacheClient, c as ConfigContainer)
            else -> {
                val wrapper = b as y
                // Returns Unit, the value of the setRates call expression.
                wrapper.a.setRates(c as VideoEncoder.RateControlParameters)
            }
        }
    }
}
