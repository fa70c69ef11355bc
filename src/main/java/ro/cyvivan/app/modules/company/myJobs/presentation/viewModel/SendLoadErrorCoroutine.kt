/*
 * Sends a ShowMessage side effect carrying the error's message. If the error or its message is
 * null, it sends a fixed fallback text.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.viewModel

import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.sideEffect.ShowMessage

suspend fun MyJobsViewModel.sendLoadError(error: Throwable?) {
    sideEffects.send(
        ShowMessage(UiText.DynamicString(error?.message ?: ("Unknown error occurred while loading jobs")))
    )
}
