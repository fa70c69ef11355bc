/*
 * Reacts to side effects sent to the written interview screen. A failure shows a snackbar, and a
 * finished interview moves the user on to the video interview with its finish step requested. The
 * collector holds the activity so it can read a string resource and call openJobAiInterview, which
 * also finishes that activity.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity

import kotlinx.coroutines.flow.FlowCollector
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.util.SnackbarController
import ro.cyvivan.app.components.compose.util.SnackbarEvent
import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.sideEffect.FailureSideEffect
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.sideEffect.InterviewFinished
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.sideEffect.SideEffect

class TextInterviewEffectCollector(
    private val activity: JobTextInterviewActivity
) : FlowCollector<SideEffect> {

    override suspend fun emit(
        value: SideEffect
    ) {
        return when (value) {
            is FailureSideEffect -> {
                // A blank or whitespace-only message falls back to the general error string, so
                // the snackbar never shows empty text.
                val message = value.message.ifBlank {
                    activity.getString(
                        R.string.error_general
                    )
                }

                val snackbarEvent =
                    SnackbarEvent(
                        message = UiText.DynamicString(
                            message
                        )
                    )

                SnackbarController.sendEvent(
                    snackbarEvent
                )
            }
            is InterviewFinished -> {
                // True adds the skip_to_finish extra to the intent that opens the video interview.
                val skipToFinish = true

                activity.openJobAiInterview(
                    skipToFinish
                )
            }
            // No other effect is sent to this screen.
            else -> Unit
        }
    }
}
