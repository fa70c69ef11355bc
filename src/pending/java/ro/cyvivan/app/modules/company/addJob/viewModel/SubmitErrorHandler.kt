/*
 * Reports a failed job submission by posting a placeholder result to the add-job view model and
 * then clearing its submit loading flag.
 */
package ro.cyvivan.app.modules.company.addJob.viewModel

import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult

class SubmitErrorHandler(
    private val variant: Int,
    private val viewModel: AddJobViewModel,
) {
    suspend fun handle() {
        if (variant == 0) {
            // Named and default arguments leave every field except error at its default, and error
            // holds a single empty string.
            val result = ApiErrorResult(error = arrayListOf(""))
            viewModel.submitResult.postValue(result)
            viewModel.submitLoading.postValue(false)
        } else {
            val result = ApiMessageResult()
            viewModel.submitResult.postValue(result)
            viewModel.submitLoading.postValue(false)
        }
    }
}
