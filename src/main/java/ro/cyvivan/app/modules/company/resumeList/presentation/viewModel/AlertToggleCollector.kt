/*
 * Reacts to the answer of a request that toggles the alert on the saved resume search held in the
 * owner's uiState. On success it flips isAlertActive, starting from the value read before the
 * update. An error with a non-blank message becomes a ShowMessage side effect, and any other
 * response is ignored.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.viewModel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.sideEffects.ShowMessage
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse

class AlertToggleCollector(
    private val owner: ResumeListViewModel3,
) : FlowCollector<ApiResponse<*>> {
    override suspend fun emit(value: ApiResponse<*>) {
        val state = owner.uiState
        when (value) {
            is ApiMessageResult -> {
                val wasActive = state.value.savedResumeSearch?.isAlertActive == true
                // When there is no saved search, the safe call keeps it null, so nothing flips.
                state.update { s -> s.copy(savedResumeSearch = s.savedResumeSearch?.copy(isAlertActive = !wasActive)) }
            }
            is ApiErrorResult -> {
                val msg = value.message.orEmpty()
                if (msg.isNotBlank()) {
                    BaseResumeListViewModel.showSideEffect(owner, ShowMessage(UiText.DynamicString(msg)))
                }
            }
            else -> Unit
        }
    }
}
