package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.sideEffect

import ro.cyvivan.app.components.compose.util.UiText

/** Shows [message] to the user. */
data class ShowMessage(val message: UiText) : JobListSideEffect
