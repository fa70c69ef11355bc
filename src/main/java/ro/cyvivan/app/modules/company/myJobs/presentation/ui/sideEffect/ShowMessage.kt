/*
 * A side effect that carries a dynamic UI text message for the my-jobs screen to show.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.sideEffect

import ro.cyvivan.app.components.compose.util.UiText

internal data class ShowMessage(val message: UiText.DynamicString) : MyJobsSideEffect
