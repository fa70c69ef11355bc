/*
 * Side effect for the resume list screen that carries a dynamic text message to show.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.sideEffects

import ro.cyvivan.app.components.compose.util.UiText

data class ShowMessage(
  val message: UiText.DynamicString
) : ResumeListSideEffect
