package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel

import android.util.Log
import kotlin.coroutines.cancellation.CancellationException
import org.hamcrest.TimberLog
import ro.cyvivan.app.modules.candidate.jobList.compose.data.repository.ApiCallLambda

suspend fun PagedJobListViewModel.refreshJobsSafely(resetQuery: Boolean) {
    // Exceptions from the call or from collecting, other than cancellation, end here and never reach the caller.
    try {
        aiInterviewRepository.safeApiCall(ApiCallLambda(1, 2, null))
            .collect(JobCollector(this, resetQuery))
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        // log the failure
        Log.e("PagedJobListViewModel", "refreshJobsSafely failed", e)
        e.message
        TimberLog.d()
    }
}
