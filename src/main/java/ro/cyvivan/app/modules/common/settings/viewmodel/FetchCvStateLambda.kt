/*
 * Runs a terms-and-conditions request for a CvViewModel: kind 0 accepts them, any other kind
 * fetches them, and each response is passed to ResponseHandler.
 */
package ro.cyvivan.app.modules.common.settings.viewmodel

import kotlinx.coroutines.CoroutineScope
import ro.cyvivan.app.modules.candidate.jobList.filters.view.CallbackDispatcher
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * Coroutine body that runs a settings request for [viewModel]; [kind] selects the request.
 */
class FetchCvStateLambda(
	private val viewModel: CvViewModel,
	private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		when (kind) {
			0 -> {
				// Any exception from the accept call is dropped, leaving the view model untouched.
				try {
					val response = (JobsApiClient.instance.getApi() as ApiService).acceptTermsAndConditions()
					kotlinx.serialization.internal.ResponseHandler(response, okio.internal.ScreenLambdas(26))
				} catch (e: Exception) {
					// failures are ignored
				}
			}
			else -> {
				// On the fetch path loading is set before the call, and this body resets it only
				// when an exception occurs.
				val loading = viewModel.loading
				try {
					loading.value = true
					val response = (JobsApiClient.instance.getApi() as ApiService).getTermsAndConditions()
					kotlinx.serialization.internal.ResponseHandler(response, CallbackDispatcher(24, response, viewModel))
				} catch (e: Exception) {
					// After a failure the flow holds a result with an empty text instead of null.
					viewModel.mutableStateFlow.value = ApiMessageResult(null, null, null, "")
					loading.value = false
				}
			}
		}
	}
}
