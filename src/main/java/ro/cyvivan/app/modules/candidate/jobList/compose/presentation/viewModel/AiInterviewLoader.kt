/*
 * Requests the AI interview call for the view model's current search id and passes each response
 * from the flow to AiInterviewResultCollector, which updates state and raises side effects.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel

import retrofit2.Response
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.data.repository.ApiCallLambda
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.sideEffect.ShowMessage

class AiInterviewLoader(private val viewModel: PagedJobListViewModel) {

    suspend fun load() {
        try {
            viewModel.repository
                .safeApiCall({
                    // The call's result is cast to Response<Any?> so it fits safeApiCall, and
                    // searchId is read only when safeApiCall runs this block.
                    ApiCallLambda(
                        2,
                        viewModel.searchId
                    ).invoke() as Response<Any?>
                })
                .collect(AiInterviewResultCollector(viewModel))
        } catch (e: Exception) {
            // An exception from the request or from the collector ends collection, and the generic
            // error message is shown instead.
            viewModel.handleSideEffect(ShowMessage(UiText.StringResource(R.string.msg_something_wrong)))
        }
    }
}
