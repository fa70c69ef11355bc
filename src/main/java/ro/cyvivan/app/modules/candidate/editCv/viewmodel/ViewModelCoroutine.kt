package ro.cyvivan.app.modules.candidate.editCv.viewmodel

import kotlinx.coroutines.CoroutineScope
import ro.cyvivan.app.entity.openapi.NotificationRead
import ro.cyvivan.app.modules.common.notificationHistory.viewmodel.NotificationHistoryViewModel
import ro.cyvivan.app.components.auth.CustomCredentialManager
import ro.cyvivan.app.modules.common.auth.viewModel.ClearStateAction
import ro.cyvivan.app.modules.common.auth.viewModel.SignUpViewModel2
import ro.cyvivan.app.modules.common.settings.viewmodel.NotificationSettingsResultHandler
import ro.cyvivan.app.modules.common.settings.viewmodel.NotificationSettingsViewModel
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.EmptyApiResult
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * Coroutine bodies shared by several view models, in the form their callers launch:
 * ViewModelCoroutine(p1, p2, continuation, kind). Only storing the entered credentials (kind 17),
 * the notification delete (kind 25) and the notification-channel toggle (kind 29, the last branch)
 * are here; the other kinds wait in src/pending (ViewModelCoroutine.kt there) until their view
 * models compile.
 */
@Suppress("UNCHECKED_CAST")
class ViewModelCoroutine(private val p1: Any?, private val p2: Any?, private val continuation: Any?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 25) { // delete a notification
            val n = p2 as NotificationRead
            val v = p1 as NotificationHistoryViewModel
            try {
                // The reset is posted inside the try. Since failures are ignored, the state
                // then stays at the empty result.
                v.resultState.postValue(EmptyApiResult())
                val response = (JobsApiClient.instance.getApi() as ApiService).deleteNotification(
                    n.notificationId ?: ""
                )
                kotlinx.serialization.internal.u(response, CallbackDispatcher(response, 12, v, n))
            } catch (e: Exception) {
                // failures are ignored
            }
            return
        }
        if (kind == 17) { // store the entered credentials
            val signup = p2 as SignUpViewModel2
            val credentialManager = p1 as CustomCredentialManager
            credentialManager.storeCredential(
                signup.nameInput.value.orEmpty(),
                signup.passwordInput.value.orEmpty(),
                ClearStateAction(signup, 0) as () -> Unit,
                ClearStateAction(signup, 1) as () -> Unit
            )
            return
        }
        // update the notification settings: toggle channel p2 of the view model's setting type
        val v = p1 as NotificationSettingsViewModel
        // The settings state is reset before the request. p2 may be null and is passed through as
        // null (the whole setting is toggled).
        v.settingsLiveData.postValue(EmptyApiResult())
        try {
            val response = JobsApiClient.instance.getApi().toggleDisabledNotification(v.pageIndex, p2 as Int?)
            kotlinx.serialization.internal.u(response, NotificationSettingsResultHandler(v, response, 1) as (Any?) -> Any?)
        } catch (e: Exception) {
            v.settingsLiveData.postValue(ApiErrorResult(null, null, null, null, 15))
        }
    }
}
