package ro.cyvivan.app.modules.common.splash.viewModel

import kotlinx.serialization.internal.u
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.CyviVanApi
import ro.cyvivan.components.network.api.CyviVanApi2

/**
 * The splash screen's start request: GET v1/header-info for the current session (a guest gets the
 * anonymous header). The outcome reaches the screen through [SplashViewModel.liveData]: an
 * ApiMessageResult holding the HeaderInfo, or an ApiErrorResult.
 */
suspend fun SplashViewModel.loadHeaderInfo() {
    try {
        val response = (CyviVanApi2.instance.getService() as CyviVanApi).getHeaderInfo("")
        u(response) { result -> liveData.postValue(result) }
    } catch (e: Exception) {
        liveData.postValue(ApiErrorResult(null, null, null, null, 15))
    }
}
