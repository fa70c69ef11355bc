package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel

import kotlinx.serialization.internal.u
import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.app.modules.common.settings.viewmodel.NotificationSettingsResultHandler
import ro.cyvivan.app.modules.common.settings.viewmodel.NotificationSettingsViewModel
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.JobsApiClient

// The notification-setting loader of this file; the other suspend helpers wait in src/pending
// (ViewModelCoroutine.kt there) until their view models compile.

@Suppress("UNCHECKED_CAST")
suspend fun NotificationSettingsViewModel.loadNotificationSettings(source: Int) {
    // Loading is posted before the request so observers can show progress while it runs.
    ModuleUtils.postLoadingState(settingsLiveData as androidx.lifecycle.MutableLiveData<Any?>)

    try {
        val response = JobsApiClient.instance.getApi().getDisabledNotification(source)
        u(response, NotificationSettingsResultHandler(this, response, 0) as (Any?) -> Any?)
    } catch (e: Exception) {
        // A thrown exception is posted as an ApiErrorResult, so observers still leave the loading
        // state.
        settingsLiveData.postValue(ApiErrorResult(null, null, null, null, 15))
    }
}
