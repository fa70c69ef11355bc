/*
 * Reports a failed data load to the coaching chat view model by posting a placeholder error result
 * and then clearing the loading flag.
 */
package ro.cyvivan.app.modules.company.addJob.viewModel

import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult

class DataErrorHandler(private val variant: Int, private val viewModel: CoachingChatViewModel) {
    suspend fun handle() {
        // Variant 0 posts an ApiErrorResult carrying one empty string; any other variant posts an
        // ApiMessageResult with no fields set.
        if (variant == 0) {
            val result = ApiErrorResult(null, null, null, arrayListOf(""), 0)
            viewModel.errorData.postValue(result)
            viewModel.loadingData.postValue(false)
        } else {
            val result = ApiMessageResult(null, null, null, null)
            viewModel.errorData.postValue(result)
            viewModel.loadingData.postValue(false)
        }
    }
}
