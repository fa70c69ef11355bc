/*
 * Runs one of two network actions for a job list view model, chosen by caseId. Case 0 calls
 * bulkApplyForJobs with the query and a fresh ArrayList copy of the jobs, then wraps the response
 * in a ResponseHandler, and any Exception there becomes a ShowErrorSnackbar side effect. Every
 * other caseId runs a repository search with pageSize, jobSlug and rId and collects its flow, so
 * run suspends until that flow completes.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel

import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.app.components.helpers.forCoroutine.CallbackDispatcher
import ro.cyvivan.app.modules.candidate.jobList.compose.data.repository.JobSearchFilterRepository
import ro.cyvivan.app.modules.candidate.jobList.compose.data.repository.SearchJobsLambda
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.sideEffect.ShowErrorSnackbar
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient

class JobDetailsLoader(
    private val viewModel: JobListViewModel,
    private val caseId: Int,
) {
    suspend fun run() {
        when (caseId) {
            0 -> {
                try {
                    val response = (JobsApiClient.instance.getApi() as ApiService)
                        .bulkApplyForJobs(
                            viewModel.query,
                            ArrayList(viewModel.jobs),
                        )
                    ResponseHandler(
                        response,
                        CallbackDispatcher(27, response, viewModel)
                    )
                } catch (e: Exception) {
                    viewModel.launchSideEffect(ShowErrorSnackbar)
                }
            }
            else -> {
                // Not wrapped in try, so a failure in this branch propagates to whoever called
                // run.
                JobSearchFilterRepository().safeApiCall(
                    SearchJobsLambda(
                        viewModel.pageSize,
                        viewModel.jobSlug,
                        viewModel.rId
                    )
                ).collect(
                    io.livekit.android.room.ScreenFlowCollectors(viewModel, 7)
                )
            }
        }
    }
}
