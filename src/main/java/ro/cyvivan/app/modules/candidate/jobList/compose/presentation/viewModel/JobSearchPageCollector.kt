/*
 * Applies the result of a job search page request to the view model. A success marks that a job
 * search alert exists, sets the admin flag from loadMore, moves currentPage to jobCount and raises
 * the error effect. A failure shows the server's first error message, or a generic one.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.sideEffect.ShowErrorEffect
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.sideEffect.ShowMessage
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse

class JobSearchPageCollector(
    private val viewModel: PagedJobListViewModel,
    private val loadMore: Int
) : FlowCollector<ApiResponse<*>> {
    override suspend fun emit(value: ApiResponse<*>) {
        when (value) {
            is ApiMessageResult -> {
                // jobSearchAlertExists always becomes true. jobSearchAlertAdmin is forced true
                // only when loadMore is 1 and otherwise keeps its value, so loadMore 2 leaves a
                // false flag false. JobSearchPageLoader passes its page number as loadMore.
                viewModel.uiState.update {
                    it.copy(
                        jobSearchAlertExists = true,
                        jobSearchAlertAdmin = if (loadMore == 1) true else it.jobSearchAlertAdmin,
                    )
                }

                // currentPage takes the view model's jobCount, not the page number that was
                // requested.
                viewModel.currentPage.value = viewModel.jobCount
                // Raised after the state update, so observers of the effect see the new flags.
                viewModel.handleSideEffect(ShowErrorEffect.INSTANCE)
            }

            is ApiErrorResult -> {
                val message = value.error?.getFirstErrorMessage()
                // The generic string is used when the error body or its first message is null or
                // empty.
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
