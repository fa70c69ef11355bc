package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.sideEffect

import ro.cyvivan.app.components.compose.util.UiText

/** Hire-guarantee purchase failed with [message]. */
data class HireGuaranteePurchaseFailure(val message: UiText.DynamicString) : JobListSideEffect
