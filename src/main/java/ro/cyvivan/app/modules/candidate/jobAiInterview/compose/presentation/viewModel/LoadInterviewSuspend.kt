/*
 * Marks the audio interview state as loading, then runs one repository call picked by branch and
 * feeds its results to a ConnectInterviewCollector.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.viewModel

import kotlinx.coroutines.flow.update
import retrofit2.Response
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.data.repository.ApiCallLambda
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.state.JobAudioInterviewUiState

// branch selects which repository call is made and how its result is collected
class LoadInterviewSuspend(
    private val viewModel: AiInterviewViewModel,
    private val interviewId: String,
    private val branch: Int
) {
    suspend fun load() {
        // Before the request, this sets the same first flag that the connecting collector writes,
        // to true.
        viewModel.mutableState.update { JobAudioInterviewUiState.copy(it, true, false, false, false, 14) }

        // load suspends until this flow completes. The collector gets the same branch that chose
        // the call.
        viewModel.repository.safeApiCall(
            { ApiCallLambda(branch, interviewId).invoke() as Response<Any?> }
        ).collect(
            ConnectInterviewCollector(viewModel, branch)
        )
    }
}
