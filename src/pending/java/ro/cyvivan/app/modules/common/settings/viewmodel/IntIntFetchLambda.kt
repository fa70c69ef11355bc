package ro.cyvivan.app.modules.common.settings.viewmodel

import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * `$type` 0 toggles a job search alert with `$recurringPeriod`, and any other value sets its
 * recency.
 */
internal class IntIntFetchLambda(
    private val `$type`: Int,
    private val `$host`: JobSearchAlertViewModel,
    private val `$param`: Int,
    private val `$recurringPeriod`: Int
) {

    suspend fun invoke() {
        // Both paths post to alertLiveData, so loading and error always share one target.
        val postTo = `$host`.alertLiveData
        ModuleUtils.postLoadingState(postTo, Unit)
        try {
            val api = JobsApiClient.instance.getApi() as ApiService
            when (`$type`) {
                0 -> {
                    val response = api.toggleJobSearchAlert(`$param`, `$recurringPeriod`)
                    // Passes the response on to the view model's result handler
                    kotlinx.serialization.internal.u(
                        response,
                        JobSearchAlertResultHandler(`$host`, response, 2)
                    )
                }
                else -> {
                    val response = api.setJobSearchAlertRecency(`$param`, `$recurringPeriod`)
                    // Codes 2 and 3 follow IntFetchLambda's 0 and 1 in the same handler.
                    kotlinx.serialization.internal.u(
                        response,
                        JobSearchAlertResultHandler(`$host`, response, 3)
                    )
                }
            }
        } catch (e: Exception) {
            // Any exception from the cast or the call replaces the loading state with
            // ApiErrorResult.
            postTo.postValue(ApiErrorResult())
        }
    }
}
