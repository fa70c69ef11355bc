/*
 * Applies a job list response to the view model. On success it records the response in the shared
 * Ref and may copy the alert flags. It stores the request and search ids, may start a search-id
 * job for a pending query, and sets currentPage to the total. Errors are only logged.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ro.cyvivan.app.entity.JobListResult
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import timber.log.Timber
import kotlin.jvm.internal.Ref

class JobListResultCollector(
    private val resultRef: Ref.ObjectRef<Any?>,
    private val viewModel: PagedJobListViewModel,
    private val requestKey: Any?
) : FlowCollector<ApiResponse<*>> {
    override suspend fun emit(value: ApiResponse<*>) {
        // Stored before branching, so whoever holds the Ref can read the last response, including
        // errors and other types.
        resultRef.element = value
        when (value) {
            is ApiMessageResult -> {
                // Null data returns early and skips every state change below.
                val data = value.data as JobListResult? ?: return

                // The flags are copied only when there is no next page and requestKey is the Int
                // 0, or when there is a next page and requestKey is "". An Int and a String never
                // compare equal, so the String "0" matches neither case.
                if ((!viewModel.hasNextPage() && requestKey == 0) || (viewModel.hasNextPage() && requestKey == "")) {
                    viewModel.uiState.update {
                        it.copy(
                            jobSearchAlertExists = data.jobSearchAlertExists,
                            jobSearchAlertAdmin = data.jobSearchAlertAdmin
                        )
                    }
                }

                viewModel.apiRequestId = data.apiRequestId.orEmpty()

                // searchId is replaced only when the response carries one, otherwise the previous
                // id is kept.
                data.searchId?.let { viewModel.searchId = it }

                if (!PagedJobListViewModel.currentQuery.value.isNullOrEmpty() && viewModel.searchId.isNotEmpty()) {
                    try {
                        val searchIdInt = viewModel.searchId.toInt()
                        viewModel.viewModelScope.launch(block = JobSearchIdLambda(viewModel, searchIdInt, null, 0))
                        // The query is cleared after launching, so it triggers a single launch. If
                        // toInt throws, the query stays set and only a warning is logged.
                        PagedJobListViewModel.currentQuery.value = null
                    } catch (_: Exception) {
                        Timber.w("JobListResultCollector invalid searchId")
                    }
                }

                data.jobSearchEventIds

                // currentPage receives the result's total.
                viewModel.currentPage.value = data.total
            }

            is ApiErrorResult -> {
                // Unlike the other collectors, no message is shown to the user here.
                val message = value.error?.getFirstErrorMessage()
                val items = value.items

                Timber.e("JobListResultCollector ApiErrorResult $message - $items")
            }

            else -> {}
        }
    }
}
