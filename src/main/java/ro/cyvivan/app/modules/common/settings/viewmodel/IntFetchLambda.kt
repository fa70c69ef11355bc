/*
 * Runs one job search alert request for a view model, keyed by an integer id. Type 0 deletes the
 * alert and any other type loads it. A loading state is posted first, then the API is called and
 * its response is wrapped with a result handler tagged by operation. Any exception ends in an
 * error result on the same target that got the loading state.
 */
package ro.cyvivan.app.modules.common.settings.viewmodel

import kotlinx.coroutines.CoroutineScope
import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient

class IntFetchLambda(
    private val `$host`: JobSearchAlertViewModel,
    private val `$param`: Int,
    private val continuation: Any?,
    private val `$type`: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Deletes report on actionResult and fetches on result. The target is fixed
        // first so loading and error share it.
        val postTo = when (`$type`) {
            0 -> `$host`.actionResult
            else -> `$host`.result
        }
        ModuleUtils.postLoadingState(postTo, Unit)
        try {
            // The cast throws if the client returns another type, and that exception is caught
            // below like a failed call.
            val api = JobsApiClient.instance.getApi() as ApiService
            when (`$type`) {
                0 -> {
                    val response = api.deleteJobSearchAlert(`$param`)
                    // Passes the response on to the view model's result handler
                    kotlinx.serialization.internal.ResponseHandler(
                        response,
                        JobSearchAlertResultHandler(`$host`, response, 0)
                    )
                }
                else -> {
                    val response = api.getJobSearchAlert(`$param`)
                    // Any non-zero type lands here (for example 1 or 7), and handler code 1 marks
                    // a load where delete uses 0.
                    kotlinx.serialization.internal.ResponseHandler(
                        response,
                        JobSearchAlertResultHandler(`$host`, response, 1)
                    )
                }
            }
        } catch (e: Exception) {
            postTo.postValue(ApiErrorResult(null, null, null, null, 15))
        }
    }
}
