/*
 * Turns each non-null product price that a flow emits into a purchase record and posts it to the
 * backend webhook. The order id, token and neuro count come from pending values held by
 * BillingManager, so those must be set before a price arrives. Once the call finishes, with
 * success or failure, the pending values are cleared. The result goes out through
 * PurchaseCallbacks.
 */
package ro.cyvivan.app.modules.common.billing.helper

import kotlinx.coroutines.flow.FlowCollector
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.app.modules.common.billing.entity.InAppPurchaseWrite
import ro.cyvivan.app.modules.common.billing.entity.ProductPriceInfo

class PurchaseFlowCollector(
    private val purchaseHelper: BillingManager,
    private val serviceIdentifier: String,
    private val callbacks: PurchaseCallbacks,
) : FlowCollector<ProductPriceInfo?> {

    override suspend fun emit(value: ProductPriceInfo?) {
        collectPurchase(value)
    }

    private suspend fun collectPurchase(productInfo: ProductPriceInfo?) {
        // A null price is skipped, and the pending values stay in place for a later emission.
        if (productInfo == null) return
        productInfo.toString()
        org.hamcrest.TimberLog.d()
        val orderId = purchaseHelper.pendingOrderId.orEmpty()
        val token = purchaseHelper.pendingMessage.orEmpty()

        // The price is sent as JSON text with amount and currency keys, not as separate fields.
        val priceJson = org.json.JSONObject()
        priceJson.put("amount", productInfo.amount)
        priceJson.put("currency", productInfo.currency)
        val price = priceJson.toString()
        // With no pending code, neuro is sent as 0.
        val neuro = purchaseHelper.pendingCode ?: 0

        val purchaseData = InAppPurchaseWrite(
            transactionId   = orderId,
            purchaseToken   = token,
            walletType      = "personal",
            serviceIdentifier = serviceIdentifier,
            price           = price,
            neuro           = neuro
        )
        purchaseData.toString()
        org.hamcrest.TimberLog.d()

        try {
            purchaseHelper.billingRepository.safeApiCall({
                (JobsApiClient.instance.getApi() as ApiService).postInAppPurchaseWebhook(purchaseData)
            }).collect {
                // This runs once for each value the safe call emits, so onSuccess can fire more
                // than once or not at all.
                callbacks.onSuccess()
                purchaseHelper.clearPending()
            }
        } catch (e: Exception) {
            // Any exception from the call or its collection is reported with its message, or with
            // "Backend error" when it has none.
            org.hamcrest.TimberLog.e()
            callbacks.onFailure(e.message ?: "Backend error")
            purchaseHelper.clearPending()
        }
    }
}
