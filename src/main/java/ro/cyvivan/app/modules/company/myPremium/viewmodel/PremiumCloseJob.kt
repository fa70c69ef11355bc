/*
 * Runs a single subscription request for PremiumViewModel and routes the response into
 * MyPremiumResultPoster. The response is tagged 0 to 3 so the poster can tell the requests apart.
 * The view model builds a job with a type code and calls execute from a coroutine. The job keeps
 * no state beyond that code and the view model reference, which the poster and the error path
 * write to.
 */
package ro.cyvivan.app.modules.company.myPremium.viewmodel

import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.app.entity.openapi.PremiumCloseRequest
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * Runs one of the premium subscription requests selected by [jobType] and hands the
 * response to [MyPremiumResultPoster]. Only the upgrade packages request reports failures.
 */
class PremiumCloseJob(
    private val jobType: Int,
    private val viewModel: PremiumViewModel
) {
    /**
     * A suspend function, so it must be called from a coroutine; PremiumViewModel launches it on
     * Dispatchers.IO.
     */
    suspend fun execute() {
        when (jobType) {
            0 -> {
                val request = PremiumCloseRequest()
                val response = try {
                    JobsApiClient.instance.getApi().requestSubscriptionClose(request)
                } catch (e: Exception) {
                    // A failed call ends the job without touching the view model, so observers see
                    // no change.
                    return
                }
                try {
                    ResponseHandler(response, MyPremiumResultPoster(viewModel, 0))
                } catch (e: Exception) {
                }
            }
            1 -> {
                val response = try {
                    JobsApiClient.instance.getApi().getSubscriptionStats()
                } catch (e: Exception) {
                    return
                }
                try {
                    ResponseHandler(response, MyPremiumResultPoster(viewModel, 1))
                } catch (e: Exception) {
                }
            }
            // For type 2, a failed request and a failure while handling the response both post a
            // fresh ApiErrorResult to errorState. It uses postValue because the job may run off
            // the main thread.
            2 -> {
                val response = try {
                    JobsApiClient.instance.getApi().getUpgradePackages("", 1)
                } catch (e: Exception) {
                    viewModel.errorState.postValue(ApiErrorResult())
                    return
                }
                try {
                    ResponseHandler(response, MyPremiumResultPoster(viewModel, 2))
                    return
                } catch (e: Exception) {
                    viewModel.errorState.postValue(ApiErrorResult())
                }
            }
            else -> {
                // Every type other than 0, 1 and 2, for example 3 or -1, lands here and is posted
                // under tag 3.
                val response = try {
                    JobsApiClient.instance.getApi().cancelSubscriptionCloseRequest()
                } catch (e: Exception) {
                    return
                }
                try {
                    ResponseHandler(response, MyPremiumResultPoster(viewModel, 3))
                } catch (e: Exception) {
                }
            }
        }
    }
}
