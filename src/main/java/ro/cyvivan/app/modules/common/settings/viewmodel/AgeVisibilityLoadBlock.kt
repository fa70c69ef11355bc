/*
 * Loads the age-visibility setting into PersonalInformationViewModel's shared state flow: it
 * raises isLoading, fetches the setting, then lowers isLoading whether the call succeeds or fails;
 * on failure it sends a generic snackbar and leaves ageVisibility unchanged.
 */
package ro.cyvivan.app.modules.common.settings.viewmodel

import kotlinx.coroutines.flow.update
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.util.SnackbarController
import ro.cyvivan.app.components.compose.util.SnackbarEvent
import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.entity.openapi.PersonalInformationAgeVisibility
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient

internal class AgeVisibilityLoadBlock(
    private val viewModel: PersonalInformationViewModel
) {

    suspend fun run() {
        viewModel.mutableStateFlow
            .update { currentState ->
                currentState.copy(isLoading = true)
            }
        try {
            val retrofit = JobsApiClient.instance.getApi()
            val response = retrofit.getAgeVisibility()
            // A non-2xx status is turned into an exception so that it takes the same catch path as
            // a network failure, and the previous ageVisibility stays as it was.
            if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code()}")

            // A successful response with an empty body falls back to
            // PersonalInformationAgeVisibility(false).
            viewModel.mutableStateFlow.update { state ->
                state.copy(
                    isLoading = false,
                    ageVisibility = response.body() ?: PersonalInformationAgeVisibility(false)
                )
            }
        } catch (e: Exception) {
            viewModel.mutableStateFlow.update { state ->
                state.copy(isLoading = false)
            }
            SnackbarController.sendEvent(
                SnackbarEvent(UiText.StringResource(R.string.msg_error_generic_later))
            )
        }
    }
}
