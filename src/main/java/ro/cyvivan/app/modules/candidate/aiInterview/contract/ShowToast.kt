/*
 * Asks the screen to show a toast from a string resource.
 */
package ro.cyvivan.app.modules.candidate.aiInterview.contract

import ro.cyvivan.app.components.compose.util.UiText

data class ShowToast(val message: UiText.StringResource) : ContractState
