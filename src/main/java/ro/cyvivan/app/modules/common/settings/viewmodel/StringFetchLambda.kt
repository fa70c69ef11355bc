package ro.cyvivan.app.modules.common.settings.viewmodel

import kotlinx.coroutines.CoroutineScope
import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * Runs one resume search alert request for `$host`. `$type` 0 deletes the alert and any other
 * value loads it (GET v1/resume-search-alert/{id}), both keyed by `$param`.
 */
class StringFetchLambda(
    private val `$host`: ResumeSearchAlertViewModel,
    private val `$param`: String,
    private val continuation: Any?,
    private val `$type`: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Chosen before the loading state is posted, so the loading state and any later error
        // always reach the same LiveData.
        val postTo = when (`$type`) {
            0 -> `$host`.actionResult
            else -> `$host`.result
        }
        ModuleUtils.postLoadingState(postTo, Unit)
        try {
            // The cast is inside try, so a service of another type posts ApiErrorResult rather
            // than throwing.
            val api = JobsApiClient.instance.getApi() as ApiService
            when (`$type`) {
                0 -> {
                    // Delete Resume Search Alert
                    val response = api.deleteResumeSearchAlert(`$param`)
                    // Passes the response on to the view model's result handler
                    kotlinx.serialization.internal.ResponseHandler(
                        response,
                        ResumeSearchAlertResultHandler(`$host`, response, 0)
                    )
                }
                else -> {
                    // Load Resume Search Alert
                    val response = api.getResumeSearchAlert(`$param`)
                    kotlinx.serialization.internal.ResponseHandler(
                        response,
                        ResumeSearchAlertResultHandler(`$host`, response, 1)
                    )
                }
            }
        } catch (e: Exception) {
            postTo.postValue(ApiErrorResult(null, null, null, null, 15))
        }
    }
}
