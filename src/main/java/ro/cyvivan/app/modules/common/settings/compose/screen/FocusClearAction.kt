package ro.cyvivan.app.modules.common.settings.compose.screen

import androidx.compose.ui.focus.FocusManager
import ro.cyvivan.app.modules.common.settings.actions.changeEmail.ChangeEmailSubmit
import ro.cyvivan.app.modules.common.settings.actions.changePassword.ChangePasswordSubmit
import ro.cyvivan.app.modules.common.settings.actions.deactivateAccount.DeactivateAccountCancel

/**
 * Clears the current focus, then forwards the action selected by
 * [actionOnClick] to [onAction], the screen's own action handler (change email, change password or
 * deactivate account), which takes the action that its code selects.
 */
internal class FocusClearAction(
    private val focusManager: FocusManager,
    onAction: (Nothing) -> Unit,
    private val actionOnClick: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    private val onAction = onAction as (Any) -> Unit

    override fun invoke() {
        // Codes map 0 to ChangeEmailSubmit and 1 to ChangePasswordSubmit; every other value,
        // negatives included, falls back to DeactivateAccountCancel.
        when (actionOnClick) {
            0 -> {
                // Focus is cleared first in each branch, before the action reaches onAction.
                focusManager.clearFocus()
                onAction(ChangeEmailSubmit.INSTANCE)
            }
            1 -> {
                focusManager.clearFocus()
                onAction(ChangePasswordSubmit.INSTANCE)
            }
            else -> {
                focusManager.clearFocus()
                onAction(DeactivateAccountCancel.INSTANCE)
            }
        }
    }
}
