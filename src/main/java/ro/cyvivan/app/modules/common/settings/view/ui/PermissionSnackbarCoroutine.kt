/*
 * Suspending block that sends SnackbarController an event about the notification permission, with
 * an OK action handled by AccountSettingsCallback of type 1; the given CoroutineScope is not used.
 */
package ro.cyvivan.app.modules.common.settings.view.ui

import android.R

import kotlinx.coroutines.CoroutineScope

import ro.cyvivan.app.components.compose.util.SnackbarAction
import ro.cyvivan.app.components.compose.util.SnackbarController
import ro.cyvivan.app.components.compose.util.SnackbarEvent
import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.androidapp.R as AppR

class PermissionSnackbarCoroutine(
    private val activity: AccountSettingsActivity
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(p1: CoroutineScope) {
    // Plain R here is android.R, so the OK label is the platform string, while the message comes
    // from the app's resources imported as AppR.
    SnackbarController.sendEvent(
      SnackbarEvent(
        UiText.StringResource(AppR.string.notifications_permission_subtitle_general_use),
        SnackbarAction(
          activity.getString(R.string.ok),
          AccountSettingsCallback(activity, 1)
        )
      )
    )
  }
}
