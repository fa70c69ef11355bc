/*
 * Carries out one personal-information action for the view model, chosen by the action's type.
 * Loading, and a granted permission, both show a "download begins" snackbar and then fetch the
 * personal data as a zip through the view model's download manager. Age visibility is toggled
 * through the API, with the loading flag set around the call. A finished download posts an
 * event-bus message and reports success or failure. Reload runs AgeVisibilityLoadBlock. Most
 * branches launch in viewModelScope rather than the passed scope, so their work follows the view
 * model's lifetime, while DownloadCompleted runs directly in the caller.
 */
package ro.cyvivan.app.modules.common.settings.viewmodel

import ro.cyvivan.components.network.api.JobsApiClient

import android.os.Build
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.util.SnackbarController
import ro.cyvivan.app.components.compose.util.SnackbarEvent
import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.entity.openapi.PersonalInformationAgeVisibility
import ro.cyvivan.app.modules.common.settings.actions.personalInformation.DownloadCompleted
import ro.cyvivan.app.modules.common.settings.actions.personalInformation.LoadPersonalInformation
import ro.cyvivan.app.modules.common.settings.actions.personalInformation.PermissionResult
import ro.cyvivan.app.modules.common.settings.actions.personalInformation.PersonalInformationAction
import ro.cyvivan.app.modules.common.settings.actions.personalInformation.ReloadPersonalInformation
import ro.cyvivan.app.modules.common.settings.actions.personalInformation.UpdateAgeVisibility
import ro.cyvivan.components.eventmanager.EventBus
import ro.cyvivan.components.network.api.ApiClient

class PersonalInformationActionHandler(
    private val action: PersonalInformationAction,
    private val viewModel: PersonalInformationViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        when (action) {
            is LoadPersonalInformation -> {
                // On API levels below R (30), LoadPersonalInformation does nothing here: no
                // download is started and no snackbar is shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    viewModel.viewModelScope.launch {
                        SnackbarController.sendEvent(
                            SnackbarEvent(
                                message = (UiText.StringResource(R.string.message_download_begins))
                            )
                        )
                        // The URL is the API client's base URL joined directly to the path, so the
                        // base URL must end with a slash. The two "Documents.zip" arguments and
                        // the MIME type are passed as given.
                        viewModel.downloadManager.download(
                            JobsApiClient.instance.baseUrl + "v1/account-settings/download-personal-data",
                            "Documents.zip",
                            "Documents.zip",
                            "application/zip"
                        )
                    }
                }
            }

            is UpdateAgeVisibility -> {
                // isLoading is set before the call and cleared on both the success path and the
                // exception path.
                viewModel.viewModelScope.launch {
                    val mutableState = viewModel.mutableStateFlow
                    mutableState.update {
                        it.copy(
                            isLoading = true
                        )
                    }
                    try {
                        val response = JobsApiClient.instance.getApi().toggleAgeVisibility()
                        // The flag is toggled from the current state, not read back from the
                        // response. The toggle happens only when response.isSuccessful is true,
                        // and the snackbar text depends on it too.
                        mutableState.update {
                            // Example: a visible value of true with a successful response becomes
                            // false, while an unsuccessful response keeps true and shows the
                            // generic error.
                            it.copy(
                                ageVisibility = if (response.isSuccessful) PersonalInformationAgeVisibility(!it.ageVisibility.visible) else it.ageVisibility,
                                isLoading = false,
                            )
                        }
                        SnackbarController.sendEvent(
                            SnackbarEvent(
                                message = UiText.StringResource(
                                    if (response.isSuccessful) R.string.msg_succes
                                    else R.string.msg_something_wrong
                                )
                            )
                        )
                    } catch (e: Exception) {
                        // A thrown exception leaves ageVisibility unchanged and uses a different
                        // message than an unsuccessful response: msg_error_generic_later instead
                        // of msg_something_wrong.
                        mutableState.update {
                            it.copy(
                                isLoading = false,
                            )
                        }
                        SnackbarController.sendEvent(
                            SnackbarEvent(
                                message = UiText.StringResource(R.string.msg_error_generic_later)
                            )
                        )
                    }
                }
            }

            is PermissionResult -> {
                // A denied permission is ignored without any snackbar. A granted one starts the
                // same download as LoadPersonalInformation, but without the API-level check.
                if (action.granted) {
                    viewModel.viewModelScope.launch {
                        SnackbarController.sendEvent(
                            SnackbarEvent(
                                message = (UiText.StringResource(R.string.message_download_begins))
                            )
                        )
                        viewModel.downloadManager.download(
                            JobsApiClient.instance.baseUrl + "v1/account-settings/download-personal-data",
                            "Documents.zip",
                            "Documents.zip",
                            "application/zip"
                        )
                    }
                }
            }

            is DownloadCompleted -> {
                // The event is posted whether or not the download succeeded; only the snackbar
                // text depends on action.success.
                EventBus.post("accsettings_dl_data")
                SnackbarController.sendEvent(
                    SnackbarEvent(
                        message = UiText.StringResource(
                            if (action.success) R.string.message_download_complete
                            else R.string.msg_error_generic_later
                        )
                    )
                )
            }

            is ReloadPersonalInformation -> {
                // run() is called inside a new coroutine, so invoke returns without waiting for
                // the reload to finish.
                viewModel.viewModelScope.launch { AgeVisibilityLoadBlock(viewModel).run() }
            }
        }
    }
}
