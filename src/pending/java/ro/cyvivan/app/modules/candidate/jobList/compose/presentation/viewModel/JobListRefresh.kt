package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel

import org.hamcrest.g
import ro.cyvivan.app.modules.candidate.jobList.compose.data.repository.ApiCallLambda

suspend fun JobListViewModel2.refreshJobsSafely(resetQuery: Boolean) {
    // Exceptions from the call or from collecting end here and never reach the caller.
    try {
        aiInterviewRepository.safeApiCall(ApiCallLambda(1, 2, null))
            .collect(JobCollector(this, resetQuery))
    } catch (e: Exception) {
        // log the failure
        e.message
        g.j()
    }
}
