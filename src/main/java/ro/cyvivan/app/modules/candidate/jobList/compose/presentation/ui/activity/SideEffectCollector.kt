/*
 * Collects JobListEffect values for BulkApplyActivity. A Success shows a toast, returns RESULT_OK
 * to the caller and closes the screen. An Error sends a general error snackbar through
 * SnackbarController and leaves the screen open.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity

import android.app.Activity
import kotlinx.coroutines.flow.FlowCollector
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.util.SnackbarController
import ro.cyvivan.app.components.compose.util.SnackbarEvent
import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.components.extensions.toast
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.sideEffect.JobListEffect

class SideEffectCollector(private val activity: BulkApplyActivity) : FlowCollector<JobListEffect> {

    override suspend fun emit(value: JobListEffect) {
        when (value) {
            is JobListEffect.Success -> {
                activity.toast(activity.getString(R.string.msg_succes))
                // setResult must run before finish so that the caller receives RESULT_OK when this
                // activity closes.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            is JobListEffect.Error -> {
                SnackbarController.sendEvent(
                    SnackbarEvent(
                        message = UiText.StringResource(R.string.error_general),
                    )
                )
            }
        }
    }
}
