/*
 * Wraps the video interview body in BaseScreen, sending back presses to onBack and the body's
 * navigation actions to onAction. JobVideoInterviewBody returns a composable, which is then
 * invoked inside the screen's content.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ro.cyvivan.app.entity.openapi.DispatchingSupplier
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.actions.InterviewActionTwo
import ro.cyvivan.app.modules.common.compose.BaseScreen

@Composable
fun JobVideoInterviewScreen(
    modifier: Modifier = Modifier,
    onAction: (InterviewActionTwo) -> Unit,
    onBack: () -> Unit = DispatchingSupplier(
        6
    ) as () -> Unit,
) {
    BaseScreen(
        false,
        false,
        "",
        onBackPressed = onBack
    ) {
        JobVideoInterviewBody(
            onNavigate = onAction,
            modifier = modifier
        )()
    }
}
