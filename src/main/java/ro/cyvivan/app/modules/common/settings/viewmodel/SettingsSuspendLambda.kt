package ro.cyvivan.app.modules.common.settings.viewmodel

import kotlinx.coroutines.CoroutineScope
import ro.cyvivan.app.entity.NotificationSettings
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.EmptyApiResult
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * The settings switches' requests, launched by CheckedChangeHandler as
 * SettingsSuspendLambda(viewModel, item, continuation, kind). Kind 0 toggles a whole notification
 * setting (POST v1/user-disabled-notification/toggle/{type} without a channel) and posts the
 * status code with the switched settings, as the channel toggle does. The alert kinds (1, 2) come
 * with the saved-search screens.
 */
class SettingsSuspendLambda(val viewModel: Any, val item: Any, val continuation: Any?, val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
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
}
