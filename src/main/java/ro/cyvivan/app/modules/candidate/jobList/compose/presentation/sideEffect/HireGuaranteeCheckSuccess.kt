package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.sideEffect

import ro.cyvivan.app.entity.openapi.HeaderInfo

/**
 * Result of a successful hire-guarantee check.
 */
data class HireGuaranteeCheckSuccess(
    val withPurchase: Boolean,
    val headerInfo: HeaderInfo
) : JobListSideEffect
