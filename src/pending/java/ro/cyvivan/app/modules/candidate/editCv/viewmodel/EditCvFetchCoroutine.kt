package ro.cyvivan.app.modules.candidate.editCv.viewmodel

// The remainder of EditCvFetchCoroutine (src/main/java): the repository call (any variant but 0)
// needs the job search's ApiCallLambda, which no file holds, and nothing launches it.

import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.app.modules.candidate.jobList.compose.data.repository.ApiCallLambda
import ro.cyvivan.app.modules.common.filters.repository.FiltersRepository
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.components.network.api.EmptyApiResult
import kotlin.coroutines.cancellation.CancellationException

/**
 * Two fetches for EditCvResumeViewModel, chosen by variant: 0 loads applied jobs, any other value runs
 * a repository call and collects its flow.
 */
class EditCvFetchCoroutinePending(
    private val viewModel: EditCvResumeViewModel,
    private val variant: Int
) {
    suspend operator fun invoke() {
        when (variant) {

            // Variant 0 (the applied jobs) is in src/main/java (same path).
            /* ---------------------------------------------------------- */
            /*  F2 – call into repository's safeApiCall                   */
            /* ---------------------------------------------------------- */
            else -> {
                val updateStatus = viewModel.updateStatus
                // Uses setValue, not postValue, so this branch must run on the main thread;
                // LiveData.setValue throws otherwise. Resetting to EmptyApiResult keeps an earlier
                // result from showing during the call.
                updateStatus.value = EmptyApiResult()
                try {
                    FiltersRepository()
                        .safeApiCall(ApiCallLambda(1, 3, null))
                        .collect(io.livekit.android.room.ScreenFlowCollectors(viewModel, 3))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // An exception thrown while collecting the flow also ends here, leaving
                    // ApiErrorResult as the final status.
                    updateStatus.value = ApiErrorResult()
                }
            }
        }
    }
}
