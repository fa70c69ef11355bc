/*
 * Looks up a job by its slug through the repository's safeApiCall and passes each response to a
 * collector built from the view model and the same slug.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel

import io.livekit.android.room.participant.t0
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.modules.candidate.jobList.compose.data.repository.SearchJobsLambda
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.sideEffect.ShowMessage

class JobBySlugLoader(
    private val viewModel: PagedJobListViewModel,
    private val jobSlug: String?
) {
    /**
     * Loads the job for the given slug; any failure is reported as a generic error message.
     */
    suspend fun load() {
        try {
            // A null jobSlug still makes the request, through orEmpty(). apiRequestId is read from
            // the view model when the request is built.
            viewModel.repository.safeApiCall(
                SearchJobsLambda(
                    8,
                    jobSlug.orEmpty(),
                    viewModel.apiRequestId
                )
            ).collect(
                t0(5, viewModel, jobSlug)
            )
        } catch (e: Exception) {
            // Collection stops at the first exception, so responses after a failing one are never
            // handled.
            viewModel.handleSideEffect(ShowMessage(UiText.StringResource(R.string.msg_something_wrong)))
        }
    }
}
