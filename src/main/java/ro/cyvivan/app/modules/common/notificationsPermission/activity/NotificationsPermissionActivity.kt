package ro.cyvivan.app.modules.common.notificationsPermission.activity

import android.content.SharedPreferences
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.currentComposer
import kotlin.jvm.internal.Ref

/**
 * The notifications permission screen: the compose explanation (NotificationsPermissionActivityContent)
 * whose allow button asks the system for POST_NOTIFICATIONS (ActionDispatcher case 0, the answer
 * in androidx.activity.compose.ScreenResultCallbacks kind 14) and whose maybe-later button or back
 * closes it. "trigger" names what opened it; it shows once (its first showing is kept in the
 * screen's own preferences), unless "force_show" comes from a setting that needs the permission.
 */
@Suppress("UNCHECKED_CAST")
class NotificationsPermissionActivity : ComponentActivity() {
    @JvmField
    val launchKey: Lazy<String> = lazy(NotificationsPermissionPrefsProvider(this, 0) as () -> String)

    private val createdAtKey: Lazy<String> = lazy(NotificationsPermissionPrefsProvider(this, 1) as () -> String)

    private val prefs: Lazy<SharedPreferences> = lazy(NotificationsPermissionPrefsProvider(this, 2) as () -> SharedPreferences)

    @JvmField
    val notificationsPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission(), androidx.activity.compose.ScreenResultCallbacks(this, 14) as ActivityResultCallback<Boolean>
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!intent.getBooleanExtra("force_show", false) && prefs.value.contains(createdAtKey.value)) {
            finish()
            return
        }
        prefs.value.edit().putLong(createdAtKey.value, System.currentTimeMillis()).apply()
        val textRef = Ref.ObjectRef<String>()
        textRef.element = intent.getStringExtra("trigger") ?: ""
        setContent { NotificationsPermissionActivityContent(textRef, this).invoke(currentComposer, 0) }
    }

    fun handleBackPress() {
        finish()
    }

    companion object {
        /** The preferences' mode, private. */
        const val DEFAULT_MODE = 0
    }
}
