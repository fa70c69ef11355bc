/*
 * Runs one wallet network request for WalletViewModel, chosen by mode. Mode 0 fetches header info
 * and reports loading and failure through statusLiveData; any other mode fetches missing info and
 * reports failure through uiState. A response is handed to ResponseHandler together with a
 * callback bound to the view model. Any exception, including a failed cast of the API client,
 * becomes an ApiErrorResult.
 */
package ro.cyvivan.app.modules

import ro.cyvivan.components.network.api.ApiService

import ro.cyvivan.components.network.api.JobsApiClient

import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.app.components.helpers.forCoroutine.CallbackDispatcher
import ro.cyvivan.components.network.api.ApiErrorResult

class WalletFetchCoroutine(
    val mode: Int,
    val input: String,
    val viewModel: WalletViewModel
) {

    suspend fun run() {
        when (mode) {
            0 -> handleHeaderInfo()
            else -> handleMissingInfo()
        }
    }

    private suspend fun handleHeaderInfo() {
        val liveData = viewModel.statusLiveData
        // Loading is posted before the request, so observers see it even when the call throws
        // right away.
        ModuleUtils.postLoadingState(liveData)
        try {
            val api = JobsApiClient.instance.getApi() as ApiService
            val response = api.getHeaderInfo(input)
            ResponseHandler(response, CallbackDispatcher(7, response, viewModel))
        } catch (e: Exception) {
            val errorResult = ApiErrorResult()
            liveData.postValue(errorResult)
        }
    }

    private suspend fun handleMissingInfo() {
        try {
            val api = JobsApiClient.instance.getApi() as ApiService
            val response = api.getMissingInfo(input)
            ResponseHandler(response, ResponseConsumer(viewModel, 0))
        } catch (e: Exception) {
            // Setting a StateFlow value is allowed from any thread. This path posts no loading
            // state because selectType resets uiState before launching it.
            viewModel.uiState.value = ApiErrorResult()
        }
    }
}
