/*
 * Runs one of two resume search alert updates keyed by a string id plus a recurring period. Type 0
 * calls the channel toggle endpoint and any other type sets recency. The loading state, the
 * response handling and the error fallback follow the same order as the job alert version.
 * Responses are tagged for the resume result handler with codes 2 and 3.
 */
package ro.cyvivan.app.modules.common.settings.viewmodel

import kotlinx.coroutines.CoroutineScope
import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient

class StringIntFetchLambda(
    private val `$host`: ResumeSearchAlertViewModel,
    private val `$param`: String,
    private val `$recurringPeriod`: Int,
    private val continuation: Any?,
    private val `$type`: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Both operations report on result, unlike the delete path, which uses
        // actionResult.
        val postTo = `$host`.result
        ModuleUtils.postLoadingState(postTo, Unit)
        try {
            val api = JobsApiClient.instance.getApi() as ApiService
            when (`$type`) {
                0 -> {
                    val response = api.toggleResumeSearchAlertChannel(`$param`, `$recurringPeriod`)
                    // Passes the response on to the view model's result handler
                    kotlinx.serialization.internal.ResponseHandler(
                        response,
                        ResumeSearchAlertResultHandler(`$host`, response, 2)
                    )
                }
                else -> {
                    // Every type other than 0 takes this branch, so type 1 or -1 both set recency
                    // and tag the handler with code 3.
                    val response = api.setResumeSearchAlertRecency(`$param`, `$recurringPeriod`)
                    kotlinx.serialization.internal.ResponseHandler(
                        response,
                        ResumeSearchAlertResultHandler(`$host`, response, 3)
                    )
                }
            }
        } catch (e: Exception) {
            // Any exception from getApi, the cast or either call is posted to result, giving
            // observers a follow-up to the loading state.
            postTo.postValue(ApiErrorResult(null, null, null, null, 15))
        }
    }
}
