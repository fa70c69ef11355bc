/*
 * Suspend extensions that let JobListViewModel fetch the next job page and collect the personal
 * wallet response.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel

import io.livekit.android.room.ScreenFlowCollectors
import ro.cyvivan.app.modules.candidate.jobList.compose.data.repository.ApiCallLambda

suspend fun JobListViewModel.loadMorePages() {
    // Reads jobListPaginator's value at call time.
    jobListPaginator.value.loadNextItems()
}

// Requests the personal wallet and collects the response
suspend fun JobListViewModel.loadPersonalWallet() {
    walletRepository.safeApiCall(ApiCallLambda(1, 1, null)).collect(ScreenFlowCollectors(this, 8))
}
