/*
 * Requests a toast through UiEvent, accepting only string-resource text, not raw strings.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.contract

import ro.cyvivan.app.components.compose.util.UiText

data class ShowToast(val message: UiText.StringResource) : UiEvent
