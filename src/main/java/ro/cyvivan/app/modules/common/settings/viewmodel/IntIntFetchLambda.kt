/*
 * Runs one of two job search alert updates that each take an id and a recurring period. Type 0
 * calls the toggle endpoint and any other type sets recency. Both paths post their loading and
 * error states to the view model's result. The response goes to the same result handler that the
 * delete and load requests use.
 */
package ro.cyvivan.app.modules.common.settings.viewmodel

import kotlinx.coroutines.CoroutineScope
import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient

class IntIntFetchLambda(
    private val `$host`: JobSearchAlertViewModel,
    private val `$param`: Int,
    private val `$recurringPeriod`: Int,
    private val continuation: Any?,
    private val `$type`: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Both paths post to result, so loading and error always share one target.
        val postTo = `$host`.result
        ModuleUtils.postLoadingState(postTo, Unit)
        try {
            val api = JobsApiClient.instance.getApi() as ApiService
            when (`$type`) {
                0 -> {
                    val response = api.toggleJobSearchAlert(`$param`, `$recurringPeriod`)
                    // Passes the response on to the view model's result handler
                    kotlinx.serialization.internal.ResponseHandler(
                        response,
                        JobSearchAlertResultHandler(`$host`, response, 2)
                    )
                }
                else -> {
                    val response = api.setJobSearchAlertRecency(`$param`, `$recurringPeriod`)
                    // Handler codes 2 and 3 here extend the 0 and 1 used for delete and load, so
                    // one handler class can tell all four operations apart.
                    kotlinx.serialization.internal.ResponseHandler(
                        response,
                        JobSearchAlertResultHandler(`$host`, response, 3)
                    )
                }
            }
        } catch (e: Exception) {
            // This catches exceptions from getApi, the cast, or either call, so observers of
            // result still get a follow-up to the loading state.
            postTo.postValue(ApiErrorResult(null, null, null, null, 15))
        }
    }
}
