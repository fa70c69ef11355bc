package ro.cyvivan.app.modules.common.splash.viewModel

import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * The splash screen's start request: GET v1/header-info for the current session (a guest gets the
 * anonymous header). The outcome reaches the screen through [SplashViewModel.liveData]: an
 * ApiMessageResult holding the HeaderInfo, or an ApiErrorResult.
 */
suspend fun SplashViewModel.loadHeaderInfo() {
    try {
        val response = (JobsApiClient.instance.getApi() as ApiService).getHeaderInfo("")
        val body = response.body()
        liveData.postValue(
            if (response.isSuccessful && body != null) ApiMessageResult(response.code(), body, null, null)
            else ApiErrorResult(response.code(), null, null, null, 14)
        )
    } catch (e: Exception) {
        liveData.postValue(ApiErrorResult(null, null, null, null, 15))
    }
}
