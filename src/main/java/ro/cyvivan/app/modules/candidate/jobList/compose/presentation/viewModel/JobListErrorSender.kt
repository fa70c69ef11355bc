/*
 * Turns a load failure into a ShowMessage side effect on the view model's channel, falling back to
 * a fixed text when the error or its message is null, and send suspends until a collector takes
 * it.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel

import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.sideEffect.ShowMessage

class JobListErrorSender(
    private val viewModel: PagedJobListViewModel,
    private val error: Throwable?
) {
    suspend fun send() {
        val errorMessage = error?.message ?: "Unknown error occurred while loading jobs"

        viewModel._sideEffectChannel.send(
            ShowMessage(
                UiText.DynamicString(errorMessage)
            )
        )
    }
}
