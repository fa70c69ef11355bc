package androidx.activity.compose

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.extensions.toast
import ro.cyvivan.app.components.helpers.PermissionsHelper
import ro.cyvivan.app.modules.common.notificationsPermission.activity.NotificationsPermissionActivity
import ro.cyvivan.app.modules.common.settings.actions.personalInformation.PermissionResult
import ro.cyvivan.app.modules.common.settings.view.ui.PersonalInformationActivity
import ro.cyvivan.app.modules.company.jobDetail.view.EmployerJobDetailActivity

/**
 * Merged class of the minified build (not activity-compose's): c(owner, kind) stands for the app's
 * activity-result callbacks. Only the settings parts' kinds (14, 15) and the employer's job detail's (18,
 * the job editor's result) are written here; the whole first-commit
 * file waits in src/pending/java (same path) and replaces this one when it compiles.
 */
@Suppress("ClassName")
class c(@JvmField val b_2: Any?, @JvmField val a_2: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (a_2) {
            14 -> {
                val activity = b_2 as NotificationsPermissionActivity
                val granted = result as Boolean
                // Only a grant closes the screen. A denial keeps it open.
                if (granted) {
                    activity.toast(activity.getString(R.string.message_notifications_allowed))
                    activity.finish()
                } else {
                    val helper = PermissionsHelper
                    // After the denied message is shown, the denial and the shown state are
                    // recorded.
                    if (helper.canShowNotificationsDeniedMessage()) {
                        activity.toast(activity.getString(R.string.message_notifications_denied))
                        helper.setNotificationPermissionDenied()
                        helper.setNotificationsDeniedMessageShown()
                    }
                }
            }
            15 -> {
                val activity = b_2 as PersonalInformationActivity
                val granted = result as Boolean
                // The outcome is forwarded whether granted or not, so the view model handles both
                // cases.
                activity.viewModel.dispatch(PermissionResult(granted))
            }
            18 -> {
                val activity = b_2 as EmployerJobDetailActivity
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == -1) {
                    // reloadData is set before loadJobDetail so that the load sees it.
                    activity.getViewModel().reloadData = true
                    activity.getViewModel().loadJobDetail()
                }
            }
            else -> throw IllegalStateException("kind $a_2 is not in the build")
        }
    }
}
