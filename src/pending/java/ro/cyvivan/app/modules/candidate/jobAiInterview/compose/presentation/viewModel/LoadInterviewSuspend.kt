package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.viewModel

import kotlinx.coroutines.flow.update
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.data.repository.ApiCallLambda

// branch selects which repository call is made and how its result is collected
class LoadInterviewSuspend(
    private val viewModel: AiInterviewViewModel,
    private val interviewId: String,
    private val branch: Int
) {
    suspend fun load() {
        // isLoading is set true before the request starts; nothing in this method sets it back.
        viewModel._state.update { it.copy(isLoading = true) }

        // load returns only after the flow from safeApiCall completes.
        viewModel.repository.safeApiCall(
            ApiCallLambda(branch, interviewId, null)
        ).collect(
            ConnectInterviewCollector(viewModel, branch)
        )
    }
}
