package ro.cyvivan.app.modules.common.settings.view.ui

import android.widget.Toast
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.modules.common.settings.viewmodel.ChangeEmailEvent

/** The change-email screen's one-time effect: shows each toast event and leaves on NavigateBack. */
class ChangeEmailEffect(val activity: ChangeEmailActivity, val state: State<*>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        activity.viewModel.value.eventFlow.collectLatest { event ->
            when (event) {
                is ChangeEmailEvent.ShowToast -> Toast.makeText(activity, event.message.asString(activity), Toast.LENGTH_SHORT).show()
                ChangeEmailEvent.NavigateBack -> {
                    // The stored header keeps the account's new address (the form's current email).
                    AuthManager.get().run { updateHeaderInfo(headerInfo.copy(email = activity.viewModel.value.uiState.value.newEmail)) }
                    activity.finish()
                }
            }
        }
    }
}
