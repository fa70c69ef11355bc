/*
 * Wraps a Play Billing client for one-time in-app products tied to a single activity.
 * queryProducts fetches product details into the products state flow. queryProductDetails runs
 * that lookup in the activity's lifecycle scope and calls launch only when productId is among the
 * results. Purchase results come back to onPurchasesUpdated, which consumes each purchased item
 * and reports failures through pendingPurchase.
 */
package ro.cyvivan.app.modules.common.billing.helper

import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.data.repository.CvFilterRepository


class BillingManager(
    val activity: AppCompatActivity,
    val billingRepository: CvFilterRepository
) : PurchasesUpdatedListener {
    /**
     * Callbacks for the purchase in progress; onPurchasesUpdated calls its onFailure when the
     * result is not OK or carries no purchase list.
     */
    var pendingPurchase: PurchaseCallbacks? = null

    var pendingToken: String? = null

    var pendingCode: Int? = null

    var pendingOrderId: String? = null

    var pendingMessage: String? = null

    /** The product a purchase is asked for (queryProductDetails looks it up). */
    var productId: String? = null

    /**
     * The manager is its own purchases listener, so purchase results for this client arrive in
     * onPurchasesUpdated. With pending one-time purchases enabled, a purchase can arrive in the
     * PENDING state, which that method leaves unconsumed.
     */
    val billingClient: BillingClient =
        BillingClient.newBuilder(activity)
        .setListener(this)
        .enablePendingPurchases(
            PendingPurchasesParams.newBuilder()
                .enableOneTimeProducts()
                .build()
        )
        .build()

    /**
     * Resets all five pending fields together; with pendingPurchase null, the safe call in
     * onPurchasesUpdated invokes no earlier onFailure.
     */
    fun clearPending() {
        pendingPurchase     = null
        pendingToken        = null
        pendingCode         = null
        pendingOrderId      = null
        pendingMessage      = null
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        org.hamcrest.TimberLog.d()

        // A non-OK code or a null list consumes nothing; the pending purchase fails.
        if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            purchases.forEach { purchase ->
                org.hamcrest.TimberLog.d()

                // Pending purchases are skipped; completed ones are consumed
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    // Consuming lets the same one-time product be bought again; the callback only
                    // logs, so a failed consume never reaches pendingPurchase.
                    billingClient.consumeAsync(
                        ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                    ) { consumeResult, _ ->
                        org.hamcrest.TimberLog.d(purchase.orderId, consumeResult.responseCode)
                    }
                }
            }
        } else {
            // No paid purchase came back (cancelled, refused or unpaid): the pending purchase fails.
            pendingPurchase?.onFailure?.invoke(activity.getString(R.string.msg_something_wrong))
        }
    }

    val _products = MutableStateFlow<List<ProductDetails>>(emptyList())
    val products: StateFlow<List<ProductDetails>> = _products.asStateFlow()

    val _purchaseEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val purchaseEventFlow: SharedFlow<Unit> = _purchaseEvents.asSharedFlow()

    /**
     * Keeps only the latest result, starting at null; even exposed as a SharedFlow, a new
     * collector gets that current value first.
     */
    val _purchaseResult = MutableStateFlow<BillingResult?>(null)
    val purchaseResultFlow: SharedFlow<BillingResult?> = _purchaseResult.asSharedFlow()

    suspend fun queryProducts(productIds: List<String>) {
        val productList = productIds.map { id ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(id)
                .setProductType("inapp")
                .build()
        }

        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()

        // The callback completes the deferred and await resumes with its result, which turns the
        // callback API into a suspend call.
        val completable = CompletableDeferred<ProductDetailsResult>()

        billingClient.queryProductDetailsAsync(params) { billingResult, detailsList ->
            completable.complete(ProductDetailsResult(billingResult, detailsList))
        }

        val result = completable.await()

        // Zero is BillingResponseCode.OK. On any other code the previous product list stays, and a
        // null details list becomes empty.
        if (result.billingResult.responseCode == 0) {
            _products.value = result.productDetailsList ?: emptyList()
        }
    }

    /**
     * Looks the product up once the client is connected: launch runs when it is listed, onFailure
     * with "Product not found" when not, or with the error's message.
     */
    fun queryProductDetails(onFailure: (String) -> Unit, launch: () -> Unit) {
        activity.lifecycleScope.launch {
            try {
                queryProducts(listOf(productId.orEmpty()))
                // A null productId matches no listed product, so onFailure runs. After a non-OK
                // query, the check runs against the list left from an earlier call.
                if (products.value.none { it.productId == productId }) onFailure("Product not found") else launch()
            } catch (e: Exception) {
                onFailure(e.message ?: "Unknown error")
            }
        }
    }
}
