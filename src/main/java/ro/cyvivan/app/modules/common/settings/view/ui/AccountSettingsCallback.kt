package ro.cyvivan.app.modules.common.settings.view.ui

import android.content.Intent
import ro.cyvivan.app.modules.common.notificationsPermission.activity.NotificationsPermissionActivity

/**
 * The account menu's own callbacks: kind 0 leaves the menu (its back arrow), kind 1 (the OK of the
 * notification permission snackbar) opens the notifications permission screen.
 */
class AccountSettingsCallback(private val activity: AccountSettingsActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> activity.finish()
            else -> activity.startActivity(
                Intent(activity, NotificationsPermissionActivity::class.java).putExtra("force_show", true)
            )
        }
    }
}
