package ro.cyvivan.app.modules.common.checkout.viewmodel

/**
 * The pay button's request (CheckoutClickHandler kind 1) under the shrinker's merged name: kind 4
 * orders the chosen subscription package, any other kind previews the user's own order.
 */
class PaymentCoroutine(private val viewModel: CheckoutViewModel, private val kind: Int) {
    operator fun invoke() = if (kind == 4) viewModel.createSubscriptionOrder() else viewModel.previewUserOrder()
}
