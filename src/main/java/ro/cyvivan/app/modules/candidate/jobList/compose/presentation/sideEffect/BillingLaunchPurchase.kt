package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.sideEffect

/**
 * Launches the billing purchase flow for [productId].
 */
data class BillingLaunchPurchase(val productId: String) : JobListSideEffect
