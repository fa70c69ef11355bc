package ro.cyvivan.app.modules.common.settings.viewmodel

import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * Runs one resume search alert deletion for `$host`. `$type` 0 deletes the alert and any other
 * value deletes the channel, both keyed by `$param`.
 */
internal class StringFetchLambda(
    private val `$type`: Int,
    private val `$host`: ResumeSearchAlertViewModel,
    private val `$param`: String
) {

    suspend fun invoke() {
        // Chosen before the loading state is posted, so the loading state and any later error
        // always reach the same LiveData.
        val postTo = when (`$type`) {
            0 -> `$host`.deleteResultLiveData
            else -> `$host`.alertLiveData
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
                    kotlinx.serialization.internal.u(
                        response,
                        ResumeSearchAlertResultHandler(`$host`, response, 0)
                    )
                }
                else -> {
                    // Delete Resume Search Alert Channel
                    val response = api.deleteResumeSearchAlertChannel(`$param`)
                    kotlinx.serialization.internal.u(
                        response,
                        ResumeSearchAlertResultHandler(`$host`, response, 1)
                    )
                }
            }
        } catch (e: Exception) {
            postTo.postValue(ApiErrorResult())
        }
    }
}
