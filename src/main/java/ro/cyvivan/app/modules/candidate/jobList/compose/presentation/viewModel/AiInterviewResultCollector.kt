/*
 * Turns responses to the AI interview request into view model updates. A success clears both job
 * search alert flags and then shows the hire guarantee effect. An error shows the first server
 * message, or a generic one.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.sideEffect.ShowHireGuaranteeEffect
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.sideEffect.ShowMessage
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse

class AiInterviewResultCollector(private val viewModel: PagedJobListViewModel) : FlowCollector<ApiResponse<*>> {
    override suspend fun emit(value: ApiResponse<*>) {
        when (value) {
            is ApiMessageResult -> {
                // State is cleared before the side effect is raised, so anything reacting to the
                // effect already sees both flags false.
                viewModel.uiState.update {
                    it.copy(
                        jobSearchAlertExists = false,
                        jobSearchAlertAdmin = false
                    )
                }

                viewModel.handleSideEffect(ShowHireGuaranteeEffect.INSTANCE)
            }

            is ApiErrorResult -> {
                val message = value.error?.getFirstErrorMessage()
                // A missing or empty message falls back to the string resource, so an error whose
                // first message is "" shows msg_something_wrong.
                val uiMsg = if (!message.isNullOrEmpty()) {
                    UiText.DynamicString(message)
                } else {
                    UiText.StringResource(R.string.msg_something_wrong)
                }
                viewModel.handleSideEffect(ShowMessage(uiMsg))
            }

            else -> {}
        }
    }
}
