package ro.cyvivan.app.modules.company.addJob.viewModel

import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult

class DataErrorHandler(private val variant: Int, private val viewModel: AddJobDataViewModel) {
    /**
     * Variant 0 posts an ApiErrorResult and any other variant an ApiMessageResult. Loading is
     * always turned off.
     */
    suspend fun handle() {
        if (variant == 0) {
            val result = ApiErrorResult(error = arrayListOf(""))
            viewModel.errorData.postValue(result)
            viewModel.loadingData.postValue(false)
        } else {
            val result = ApiMessageResult()
            viewModel.errorData.postValue(result)
            viewModel.loadingData.postValue(false)
        }
    }
}
