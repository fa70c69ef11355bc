package ro.cyvivan.app.modules.common.settings.viewmodel

import kotlinx.coroutines.CoroutineScope
import ro.cyvivan.app.entity.NotificationSettings
import ro.cyvivan.app.entity.candidate.JobSearchAlert
import ro.cyvivan.app.entity.company.ResumeSearchAlert
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.EmptyApiResult
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.SpokenLanguageViewModel

/**
 * The settings switches' requests, launched by CheckedChangeHandler as
 * SettingsSuspendLambda(viewModel, item, continuation, kind). Kind 0 toggles a whole notification
 * setting (POST v1/user-disabled-notification/toggle/{type} without a channel) and posts the
 * status code with the switched settings, as the channel toggle does. Kind 1 switches a
 * resume-search alert (POST v1/resume-search-alert/toggle/{id}), kind 2 a job-search alert
 * (POST v1/job-search-alert/toggle/{id} without a channel); both post the status code to the
 * alert view model's result, as its other toggles do. Kind 11 saves the spoken languages chosen on
 * the resume filters' screen.
 */
class SettingsSuspendLambda(val viewModel: Any, val item: Any, val continuation: Any?, val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val v = viewModel as NotificationSettingsViewModel
                val settings = item as NotificationSettings
                v.settingsLiveData.postValue(EmptyApiResult())
                try {
                    val response = JobsApiClient.instance.getApi().toggleDisabledNotification(settings.id, null)
                    v.settingsLiveData.postValue(
                        if (response.isSuccessful) ApiMessageResult(response.code(), settings, null, null) else ApiErrorResult(null, null, null, null, 15)
                    )
                } catch (e: Exception) {
                    v.settingsLiveData.postValue(ApiErrorResult(null, null, null, null, 15))
                }
            }
            1 -> {
                val v = viewModel as ResumeSearchAlertViewModel
                v.result.postValue(EmptyApiResult())
                try {
                    val response = JobsApiClient.instance.getApi().toggleResumeSearchAlert((item as ResumeSearchAlert).id)
                    kotlinx.serialization.internal.ResponseHandler(response, ResumeSearchAlertResultHandler(v, response, 2) as (Any?) -> Any?)
                } catch (e: Exception) {
                    v.result.postValue(ApiErrorResult(null, null, null, null, 15))
                }
            }
            11 -> {
                // The resume filters' spoken languages: the ones chosen are saved.
                val v = viewModel as SpokenLanguageViewModel
                v.savedFilter.spokenLanguages = ArrayList(v.selectedLanguages)
                v.filterHelper.saveFilters(v.savedFilter)
            }
            else -> {
                val v = viewModel as JobSearchAlertViewModel
                v.result.postValue(EmptyApiResult())
                try {
                    val response = JobsApiClient.instance.getApi().toggleJobSearchAlert((item as JobSearchAlert).id, null)
                    kotlinx.serialization.internal.ResponseHandler(response, JobSearchAlertResultHandler(v, response, 2) as (Any?) -> Any?)
                } catch (e: Exception) {
                    v.result.postValue(ApiErrorResult(null, null, null, null, 15))
                }
            }
        }
    }
}
