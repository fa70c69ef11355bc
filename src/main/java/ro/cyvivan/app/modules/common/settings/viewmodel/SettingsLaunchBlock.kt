/*
 * Runs one of four SettingsViewModel requests, chosen by caseId. 0 loads disabled notifications
 * into settingsResult, 1 loads job search alerts into searchesResult, 2 loads resume search alerts
 * into resumeSearchesResult, and any other value disables all notifications and reports into
 * actionResult. Each branch first posts a loading state to its own live data, then passes the
 * response to ResponseHandler with a SearchListResultHandler whose last argument differs per
 * branch. Each branch catches its own exceptions and posts them as an ApiErrorResult to the same
 * live data, so observers see the loading state followed by either a handled result or an error.
 */
package ro.cyvivan.app.modules.common.settings.viewmodel

import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.app.modules.ModuleUtils.postLoadingState
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient

internal class SettingsLaunchBlock(
    private val caseId: Int,
    private val viewModel: SettingsViewModel
) {

    suspend fun run() {
        // caseId is not range-checked: 3, negative values and anything above 3 all take the else
        // branch.
        when (caseId) {
            0 -> {
                val profile = viewModel.settingsResult
                postLoadingState(profile)
                try {
                    val retrofit = JobsApiClient.instance.getApi()
                    val response = retrofit.getDisabledNotificationList()
                    ResponseHandler(response, SearchListResultHandler(viewModel, response, 1))
                } catch (e: Exception) {
                    // postValue lets this be posted from off the main thread, and every branch
                    // builds the same error, with 15 as its only non-null argument.
                    profile.postValue(ApiErrorResult(null, null, null, null, 15))
                }
            }

            1 -> {
                val email = viewModel.searchesResult
                postLoadingState(email)
                try {
                    val retrofit = JobsApiClient.instance.getApi()
                    val response = retrofit.getJobSearchAlerts(null, null)
                    ResponseHandler(response, SearchListResultHandler(viewModel, response, 3))
                } catch (e: Exception) {
                    email.postValue(ApiErrorResult(null, null, null, null, 15))
                }
            }

            2 -> {
                val ageVisibility = viewModel.resumeSearchesResult
                postLoadingState(ageVisibility)
                try {
                    val retrofit = JobsApiClient.instance.getApi()
                    val response = retrofit.getResumeSearchAlerts()
                    ResponseHandler(response, SearchListResultHandler(viewModel, response, 2))
                } catch (e: Exception) {
                    ageVisibility.postValue(ApiErrorResult(null, null, null, null, 15))
                }
            }

            else -> {
                // This branch handles case 3 (disable all)
                val details = viewModel.actionResult
                postLoadingState(details)
                try {
                    val retrofit = JobsApiClient.instance.getApi()
                    val response = retrofit.disableAllNotifications()
                    // The outcome goes to actionResult; the centre reloads its lists on success.
                    ResponseHandler(response, SearchListResultHandler(viewModel, response, 0))
                } catch (e: Exception) {
                    details.postValue(ApiErrorResult(null, null, null, null, 15))
                }
            }
        }
    }
}
