package org.chromium.support_lib_boundary.util

import android.content.SharedPreferences
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.modules.common.notificationsPermission.actions.DismissNotifications
import ro.cyvivan.app.modules.common.notificationsPermission.actions.EnableNotifications
import ro.cyvivan.app.modules.common.notificationsPermission.actions.NotificationsPermissionAction
import ro.cyvivan.app.modules.common.notificationsPermission.screen.NotificationsPermissionScreenContent

/**
 * The app's "BestJob" SharedPreferences holder (not WebKit's): CyviVanApp sets it at start and
 * AppStorage reads it. NotificationsPermissionScreen is the notifications permission screen that
 * NotificationsPermissionActivityContent shows.
 */
object PreferencesAndPermissionScreen {
    @JvmField
    var preferences: SharedPreferences? = null

    /**
     * [trigger] names what opened the screen (one text serves every trigger); the allow and
     * maybe-later buttons send their actions to [onAction], back runs [onBack].
     */
    @JvmStatic
    @Composable
    fun NotificationsPermissionScreen(trigger: String?, onAction: (NotificationsPermissionAction) -> Any?, onBack: () -> Any?) {
        BackHandler { onBack() }
        NotificationsPermissionScreenContent(
            R.string.notifications_permission_title,
            R.string.notifications_permission_subtitle_general_use,
            R.string.notifications_permission_bullets,
        ) { allow -> onAction(if (allow) EnableNotifications else DismissNotifications) }.invoke(currentComposer, 0)
    }
}
