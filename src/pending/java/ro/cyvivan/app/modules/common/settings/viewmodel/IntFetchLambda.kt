package ro.cyvivan.app.modules.common.settings.viewmodel

import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * Job search counterpart keyed by an Int id. `$type` 0 deletes the alert and any other value
 * fetches it.
 */
internal class IntFetchLambda(
    private val `$type`: Int,
    private val `$host`: JobSearchAlertViewModel,
    private val `$param`: Int
) {

    suspend fun invoke() {
        // Deletes report on deleteResultLiveData and fetches on alertLiveData. The target is fixed
        // first so loading and error share it.
        val postTo = when (`$type`) {
            0 -> `$host`.deleteResultLiveData
            else -> `$host`.alertLiveData
        }
        ModuleUtils.postLoadingState(postTo, Unit)
        try {
            val api = JobsApiClient.instance.getApi() as ApiService
            when (`$type`) {
                0 -> {
                    val response = api.deleteJobSearchAlert(`$param`)
                    // Passes the response on to the view model's result handler
                    kotlinx.serialization.internal.u(
                        response,
                        JobSearchAlertResultHandler(`$host`, response, 0)
                    )
                }
                else -> {
                    val response = api.getJobSearchAlert(`$param`)
                    // Code 1 separates the fetch from the delete's 0 in
                    // JobSearchAlertResultHandler.
                    kotlinx.serialization.internal.u(
                        response,
                        JobSearchAlertResultHandler(`$host`, response, 1)
                    )
                }
            }
        } catch (e: Exception) {
            // Any exception, including a failed cast, posts ApiErrorResult to the chosen LiveData.
            postTo.postValue(ApiErrorResult())
        }
    }
}
