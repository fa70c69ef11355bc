package ro.cyvivan.app.modules.common.settings.viewmodel

import ro.cyvivan.app.components.compose.util.UiText

/** One-shot events of the change-email screen, sent by ChangeEmailViewModel.eventFlow. */
sealed class ChangeEmailEvent {
    data class ShowToast(val message: UiText) : ChangeEmailEvent()

    object NavigateBack : ChangeEmailEvent()
}
