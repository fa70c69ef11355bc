/*
 * Immutable state of an account-deactivation form: the reason choices and the selected one, free
 * text for another reason with its error, a delete flag, and navigateToParent, which defaults to
 * false.
 */
package ro.cyvivan.app.modules.common.settings.view.ui.state

import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.entity.candidate.GeneralObject

data class DeactivateAccountUiState(
    val isLoading: Boolean,
    val reasonList: List<GeneralObject>,
    val selectedReason: GeneralObject,
    val otherReason: String,
    val otherReasonError: UiText?,
    val deleteFlag: Boolean,
    val navigateToParent: Boolean = false,
)
