package ro.cyvivan.app.modules.common.notificationsPermission.activity

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The system notifications permission prompt ("force_show" opens it from a setting that needs it).
 * Asks for POST_NOTIFICATIONS and closes with the answer; the compose explanation screen
 * (NotificationsPermissionActivityContent) waits in src/pending for its composables.
 */
class NotificationsPermissionActivity : ComponentActivity() {
    private val request = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        setResult(if (granted) RESULT_OK else RESULT_CANCELED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= 33) request.launch(Manifest.permission.POST_NOTIFICATIONS) else finish()
    }
}
