/*
 * Reloads one notification center list when a launched screen returns RESULT_OK. Kind 0 reloads
 * job search alerts, kind 1 resume search alerts, and any other kind notification settings.
 */
package ro.cyvivan.app.modules.common.settings.view.ui

import android.app.Activity

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class NotificationCenterResultCallback(
    private val activity: NotificationCenterActivity,
    private val kind: Int,
): ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(
        result: ActivityResult,
    ) {
        when (kind) {
            0 -> {
                // Any other result code, such as a cancel, leaves the shown list as it is.
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.viewModel.loadJobSearchAlerts()
                }
            }

            1 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.viewModel.loadResumeSearchAlerts()
                }
            }

            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.viewModel.loadNotificationSettings()
                }
            }
        }
    }
}
