/*
 * Drives checkout payments. Three pay methods record a target id, set userType to "business" and
 * set a paymentAction tag, then fetch payment details; the preview and create methods fetch or
 * submit orders. Each request runs in viewModelScope and first resets its own UI state to
 * EmptyApiResult. It then hands the response to ResponseHandler with a CheckoutStateSetter
 * carrying its own code, and writes ApiErrorResult if an exception is thrown. The create methods
 * send fields that the pay methods and screens filled in earlier.
 */
package ro.cyvivan.app.modules.common.checkout.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.app.entity.openapi.CreditCard
import ro.cyvivan.app.entity.openapi.Customer
import ro.cyvivan.app.entity.openapi.PaymentType
import ro.cyvivan.app.entity.openapi.SubscriptionOrderRequest
import ro.cyvivan.app.entity.openapi.SubscriptionPaymentRequest
import ro.cyvivan.app.entity.openapi.UserOrderData
import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.app.modules.common.checkout.helper.SingleCheckoutHelper
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.components.network.api.EmptyApiResult

class CheckoutViewModel : ViewModel() {

        /**
         * Set by payForOrder and read by StripeIntentCoroutine, which sends an empty string while
         * it is null.
         */
        var orderId: String? = null
        var shoppingCartId: String? = null
        /**
         * Set by paySubscription; createSubscriptionOrder sends it as text, so a null here goes
         * out as "0".
         */
        var subscriptionId: Int? = null
        /**
         * customer, paymentType and creditCard start as default objects and are sent as they stand
         * by createSubscriptionOrder, with a null payment type id sent as an empty string and a
         * null card id as 0.
         */
        var customer: Customer = Customer()
        var orderData: UserOrderData? = null
        var paymentType: PaymentType = PaymentType()
        var creditCard: CreditCard = CreditCard()

        /**
         * Starts empty; each pay method overwrites it with its own action tag before its request
         * starts.
         */
        val paymentAction = MutableStateFlow("")

        /**
         * Sent with the payment-intent request, so it is still empty there unless a pay method ran
         * first.
         */
        var userType = ""

        /**
         * Typed Any so it can hold either helper instance; it starts as the single-checkout helper
         * and StripeIntentCoroutine switches it to the bundle helper.
         */
        val stripeStatus = MutableStateFlow<Any>(SingleCheckoutHelper.instance)

        /**
         * orderPaymentState is shared by payForOrder and payWithCredits, so the later of their two
         * requests to write decides what observers see.
         */
        val orderPaymentState = ModuleUtils.createEmptyUiState()
        val subscriptionPaymentState = ModuleUtils.createEmptyUiState()
        val subscriptionOrderState = ModuleUtils.createEmptyUiState()
        val pendingPaymentsState = ModuleUtils.createEmptyUiState()
        val userOrderState = ModuleUtils.createEmptyUiState()

        fun payForOrder(orderId: String) {
                this.orderId = orderId
                userType = "business"
                paymentAction.value = "pay_employer_order"

                viewModelScope.launch {
                        // Reset before the request so a result from an earlier call does not
                        // linger while this one runs.
                        orderPaymentState.value = EmptyApiResult()
                        try {
                        val response = JobsApiClient.instance.getApi().getOrderPaymentDetails(this@CheckoutViewModel.orderId.toString())
                        // The codes differ per request: 0 here, 1 for credits, 2 for the
                        // subscription payment, 3 for the preview, 4 and 5 for the two create
                        // calls.
                        ResponseHandler(response, CheckoutStateSetter(this@CheckoutViewModel, 0))
                        } catch (e: Exception) {
                                orderPaymentState.value = ApiErrorResult()
                        }
                }
        }

        fun paySubscription(subscriptionId: Int) {
                this.subscriptionId = subscriptionId
                userType = "business"
                paymentAction.value = "pay_employer_subscription"

                viewModelScope.launch {
                        subscriptionPaymentState.value = EmptyApiResult()
                        try {
                        val response = JobsApiClient.instance.getApi().selectPaymentType(
                                SubscriptionPaymentRequest(this@CheckoutViewModel.subscriptionId ?: 0)
                        )
                        ResponseHandler(response, CheckoutStateSetter(this@CheckoutViewModel, 2))
                        } catch (e: Exception) {
                                subscriptionPaymentState.value = ApiErrorResult()
                        }
                }
        }

        fun payWithCredits(shoppingCartId: String) {
                this.shoppingCartId = shoppingCartId
                userType = "business"
                paymentAction.value = "pay_employer_credit"

                viewModelScope.launch {
                        orderPaymentState.value = EmptyApiResult()
                        try {
                        val response = JobsApiClient.instance.getApi().previewOrder(this@CheckoutViewModel.shoppingCartId ?: "")
                        ResponseHandler(response, CheckoutStateSetter(this@CheckoutViewModel, 1))
                        } catch (e: Exception) {
                                orderPaymentState.value = ApiErrorResult()
                        }
                }
        }

        /**
         * Takes no input and writes its outcome to pendingPaymentsState.
         */
        fun previewUserOrder() {
                viewModelScope.launch {
                        pendingPaymentsState.value = EmptyApiResult()
                        try {
                        val response = JobsApiClient.instance.getApi().previewUserOrder()
                        ResponseHandler(response, CheckoutStateSetter(this@CheckoutViewModel, 3))
                        } catch (e: Exception) {
                                pendingPaymentsState.value = ApiErrorResult()
                        }
                }
        }

        /**
         * Relies on subscriptionId, customer, paymentType and creditCard being filled first; for
         * example, with subscriptionId still null the request carries "0" as its id.
         */
        fun createSubscriptionOrder() {
                viewModelScope.launch {
                        subscriptionOrderState.value = EmptyApiResult()
                        try {
                        val response = JobsApiClient.instance.getApi().createSubscriptionOrder(
                                SubscriptionOrderRequest((subscriptionId ?: 0).toString(), customer,
                                paymentType.id ?: "", creditCard.id ?: 0)
                        )
                                ResponseHandler(response, CheckoutStateSetter(this@CheckoutViewModel, 4))
                        } catch (e: Exception) {
                                subscriptionOrderState.value = ApiErrorResult()
                        }
                }
        }

        fun createUserOrder() {
                viewModelScope.launch {
                        userOrderState.value = EmptyApiResult()
                        try {
                        // Falls back to a default UserOrderData when no orderData was set.
                        val response = JobsApiClient.instance.getApi().createUserOrder(orderData ?: UserOrderData())
                                ResponseHandler(response, CheckoutStateSetter(this@CheckoutViewModel, 5))
                        } catch (e: Exception) {
                                userOrderState.value = ApiErrorResult()
                        }
                }
        }
}
