package ro.cyvivan.app.modules.common.settings.viewmodel

import kotlinx.serialization.internal.u
import ro.cyvivan.app.modules.postLoadingState
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * Runs one load chosen by caseId against the view model's LiveData fields. Any caseId other than
 * 0, 1 or 2 falls into the else branch.
 */
internal class SettingsLaunchBlock(
    private val caseId: Int,
    private val viewModel: SettingsViewModel
) {

    suspend fun run() {
        when (caseId) {
            0 -> {
                val profile = viewModel.profile
                // The loading state is posted before the request, so observers see it before any
                // result or error.
                profile.postValue(postLoadingState())
                try {
                    val retrofit = JobsApiClient.instance.getApi()
                    val response = retrofit.getDisabledNotificationList()
                    u(response) { viewModel.profile.postValue(it) }
                } catch (e: Exception) {
                    // Any exception replaces the loading state with ApiErrorResult, so this field
                    // never stays in loading.
                    profile.postValue(ApiErrorResult())
                }
            }

            1 -> {
                val email = viewModel.email
                email.postValue(postLoadingState())
                try {
                    val retrofit = JobsApiClient.instance.getApi()
                    val response = retrofit.getJobSearchAlerts()
                    u(response) { viewModel.email.postValue(it) }
                } catch (e: Exception) {
                    email.postValue(ApiErrorResult())
                }
            }

            2 -> {
                val ageVisibility = viewModel.ageVisibility
                ageVisibility.postValue(postLoadingState())
                try {
                    val retrofit = JobsApiClient.instance.getApi()
                    val response = retrofit.getResumeSearchAlerts(0, 0)
                    u(response) { viewModel.ageVisibility.postValue(it) }
                } catch (e: Exception) {
                    ageVisibility.postValue(ApiErrorResult())
                }
            }

            else -> {
                // This branch handles case 3 (details)
                val details = viewModel.details
                details.postValue(postLoadingState())
                try {
                    val retrofit = JobsApiClient.instance.getApi()
                    val response = retrofit.disableAllNotifications()
                    // On this path, the call's outcome goes to loadEmail(). That starts case 1 and
                    // posts to email, not to details.
                    u(response) { viewModel.loadEmail() }
                } catch (e: Exception) {
                    details.postValue(ApiErrorResult())
                }
            }
        }
    }
}
