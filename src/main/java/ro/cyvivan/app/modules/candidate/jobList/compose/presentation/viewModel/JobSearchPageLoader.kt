/*
 * Fetches one page of job search results for the view model's current searchId and hands each
 * response to JobSearchPageCollector, which receives the same page number as its loadMore value.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.modules.candidate.jobList.compose.data.repository.FetchJobPageLambda
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.sideEffect.ShowMessage

class JobSearchPageLoader(
    private val page: Int,
    private val viewModel: PagedJobListViewModel
) {
    suspend fun load() {
        try {
            // searchId is read once, when FetchJobPageLambda is built, before safeApiCall runs it.
            viewModel.repository
                .safeApiCall(
                    FetchJobPageLambda(
                        page,
                        viewModel.searchId,
                        null
                    )
                )
                .collect(JobSearchPageCollector(viewModel, page))
        } catch (e: Exception) {
            // Exceptions are not rethrown, and the user sees the generic message whether the
            // request or the collector failed.
            viewModel.handleSideEffect(ShowMessage(UiText.StringResource(R.string.msg_something_wrong)))
        }
    }
}
