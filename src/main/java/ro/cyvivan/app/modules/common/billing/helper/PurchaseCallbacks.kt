/*
 * Groups the handlers for purchase success, failure with a message, and billing launch.
 */
package ro.cyvivan.app.modules.common.billing.helper

data class PurchaseCallbacks(
    val onSuccess: () -> Unit,
    val onFailure: (String) -> Unit,
    val onLaunchBilling: () -> Unit,
)
