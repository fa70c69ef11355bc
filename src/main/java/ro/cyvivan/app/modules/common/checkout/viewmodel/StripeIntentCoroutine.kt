/*
 * Requests a Stripe payment intent for the checkout view model. It first switches stripeStatus to
 * the bundle helper. It then sends orderId, or "" when it is null, with userType, and passes the
 * response to ResponseHandler with a CallbackDispatcher built from code 12.
 */
package ro.cyvivan.app.modules.common.checkout.viewmodel

import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.app.entity.openapi.StripePaymentIntentRequest
import ro.cyvivan.app.modules.candidate.jobList.filters.view.CallbackDispatcher
import ro.cyvivan.app.modules.common.checkout.helper.BundleCheckoutHelper
import ro.cyvivan.components.network.api.JobsApiClient

class StripeIntentCoroutine(private val viewModel: CheckoutViewModel) {
    suspend operator fun invoke() {
        viewModel.stripeStatus.value = BundleCheckoutHelper.instance

        try {
        val response = JobsApiClient.instance.getApi().createPaymentIntent(
            StripePaymentIntentRequest(viewModel.orderId ?: "",
                viewModel.userType))
            ResponseHandler(response, CallbackDispatcher(12, response, viewModel))
        } catch (e: Exception) {}
    }
}
