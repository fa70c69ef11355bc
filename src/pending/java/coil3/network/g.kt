/*
 * Groups unrelated helpers in one stateless object: a settings screen, the choice of network
 * observer, raw-deflate decompression, a serial-descriptor-to-class lookup, an HTTP-method body
 * check, and an update of the current authentication token. The token update is the only path with
 * shared state: it lazily creates a process-wide manager, swaps its current token, writes or
 * clears the cached copy in preferences, and sends a local broadcast when the token changes.
 */
package coil3.network

import android.Manifest.permission.ACCESS_NETWORK_STATE
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.ConnectivityManager
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.facebook.AuthenticationTokenManager
import com.facebook.internal.l0
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.zip.Inflater
import java.util.zip.InflaterInputStream
import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.n1
import org.json.JSONException
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.modules.common.compose.BaseScreen
import ro.cyvivan.app.modules.common.settings.compose.screen.AccountSettingsAction
import ro.cyvivan.app.modules.common.settings.compose.screen.AccountSettingsContent

object g {
    const val NONE = 0
    const val DEFAULT = 0
    const val INITIAL = 0
    const val UNSET = 0

    @Composable
    fun showAccountSettings(
        onAction: (action: AccountSettingsAction) -> Unit,
        onBackPressed: () -> Unit
    ) {
        // Shows a back button but no help button and passes each user action through to the
        // caller.
        BaseScreen(
            showBackButton = true,
            showHelpButton = false,
            title = stringResource(R.string.account_settings_title),
            onBackPressed = onBackPressed,
            content = { AccountSettingsContent(onAction = onAction) },
        )
    }

    fun getConnectivityObserver(context: Context): e {
        // The application context is used so the observer holds no reference to a shorter-lived
        // context.
        val applicationContext = context.applicationContext
        val cm = ContextCompat.getSystemService(applicationContext, ConnectivityManager::class.java)
        // Requires both the connectivity service and the ACCESS_NETWORK_STATE permission; if
        // either is missing, or building f throws, the result is the fallback e.a.
        if (cm != null && ContextCompat.checkSelfPermission(applicationContext, ACCESS_NETWORK_STATE) == PERMISSION_GRANTED) {
            try {
                return f(cm)
            } catch (exception: Exception) {
                // falls back to the default observer below
            }
        }
        return e.a
    }

    fun inflate(data: ByteArray): ByteArray {
        var inflater: Inflater? = null
        var decompresser: InflaterInputStream? = null
        try {
            // The inflater is created here, not by the stream, so that end() in the finally block
            // can free its native memory, which closing the stream alone does not do for a
            // caller-supplied inflater.
            inflater = Inflater(true) // true = raw deflate data without zlib header

            decompresser = InflaterInputStream(ByteArrayInputStream(data), inflater)

            val output = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            while (true) {
                // The stream returns -1 at the end of input; for 2,500 decompressed bytes the
                // reads return 1024, 1024, 452, then -1.
                val bytesRead = decompresser.read(buffer)
                if (bytesRead > 0) {
                    output.write(buffer, 0, bytesRead)
                } else {
                    break
                }
            }
            return output.toByteArray()
        } finally {
            decompresser?.close()
            inflater?.end()
        }
    }

    fun getKClass(descriptor: SerialDescriptor): KClass<*>? {
        // An n1 descriptor is unwrapped recursively through its a property until a b descriptor is
        // found; any other descriptor gives null.
        return when (descriptor) {
            is kotlinx.serialization.descriptors.b -> descriptor
                .b
            is n1 -> getKClass(descriptor.a)
            else -> null
        }
    }

    fun hasRequestBody(method: String): Boolean {
        // The comparison is case-sensitive, so "get" returns true while "GET" returns false.
        return method != "GET" && method != "HEAD"
    }

    fun updateAuthenticationToken(authenticationToken: com.facebook.j?) {
        // shared token manager, created once on first use
        val manager = com.facebook.m.e ?: synchronized(com.facebook.m.d) {
            com.facebook.m.e ?: com.facebook.m(
                LocalBroadcastManager.getInstance(com.facebook.r.a()),
                com.facebook.c(1)
            ).also { com.facebook.m.e = it }
        }

        val cache = manager.b as com.facebook.c
        val oldToken = manager.c as com.facebook.j?
        manager.c = authenticationToken
        if (authenticationToken != null) {
            try {
                // The token is stored as its JSON string; a JSONException leaves the previous
                // cached value in place, while the in-memory token is already replaced.
                val json = authenticationToken.a()
                cache.a.edit()
                    .putString("com.facebook.AuthenticationManager.CachedAuthenticationToken", json.toString())
                    .apply()
            } catch (exception: JSONException) {
                // the token is not cached if it cannot be serialized
            }
        } else {
            // Clearing the token also removes its cached copy before l0.c is called.
            cache.a.edit().remove("com.facebook.AuthenticationManager.CachedAuthenticationToken").apply()
            l0.c(com.facebook.r.a())
        }
        // The broadcast is sent only when the old and new tokens differ by equality, so setting
        // the same token again sends nothing.
        if (oldToken != authenticationToken) {
            val intent = Intent(
                com.facebook.r.a(),
                AuthenticationTokenManager.CurrentAuthenticationTokenChangedBroadcastReceiver::class.java
            )
            intent.action = "com.facebook.sdk.ACTION_CURRENT_AUTHENTICATION_TOKEN_CHANGED"
            intent.putExtra("com.facebook.sdk.EXTRA_OLD_AUTHENTICATION_TOKEN", oldToken)
            intent.putExtra("com.facebook.sdk.EXTRA_NEW_AUTHENTICATION_TOKEN", authenticationToken)
            // The broadcast goes through the local broadcast manager, so only receivers in this
            // process see it.
            manager.a.sendBroadcast(intent)
        }
    }

}
