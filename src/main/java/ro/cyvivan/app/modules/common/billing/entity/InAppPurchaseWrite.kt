/*
 * Holds the purchase fields that PurchaseFlowCollector posts to the purchase webhook.
 */
package ro.cyvivan.app.modules.common.billing.entity

data class InAppPurchaseWrite(
    val transactionId: String,
    val purchaseToken: String,
    val walletType: String,
    val serviceIdentifier: String,
    val price: String,
    val neuro: Int
)
