/*
 * Runs as a launch block that turns a paginator load error into a ShowMessage side effect, using
 * fixed text when the error or its message is null. Its send waits until the screen receives the
 * message.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.viewModel

import kotlinx.coroutines.CoroutineScope
import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.sideEffects.ShowMessage

class ErrorEffectCoroutine(
    private val viewModel: BaseResumeListViewModel,
    private val error: Throwable?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val msg = error?.message ?: "Unknown error occurred while loading resumes"
        viewModel.sideEffects.send(ShowMessage(UiText.DynamicString(msg)))
    }
}
