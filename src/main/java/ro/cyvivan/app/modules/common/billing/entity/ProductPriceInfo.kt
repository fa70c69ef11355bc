/*
 * Pairs a price amount with its currency, which PurchaseFlowCollector writes as JSON.
 */
package ro.cyvivan.app.modules.common.billing.entity

data class ProductPriceInfo(
    val amount: Float,
    val currency: String
)
