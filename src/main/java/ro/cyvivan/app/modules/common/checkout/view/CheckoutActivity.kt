package ro.cyvivan.app.modules.common.checkout.view

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.material.snackbar.Snackbar
import com.stripe.android.paymentsheet.PaymentSheet
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityCheckoutBinding
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.extensions.setVisible
import ro.cyvivan.app.entity.openapi.OrderPayment
import ro.cyvivan.app.entity.openapi.UserOrderData
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.common.checkout.adapter.CreditCardAdapter
import ro.cyvivan.app.modules.common.checkout.viewmodel.CheckoutViewModel
import ro.cyvivan.components.network.api.ApiError

/**
 * The checkout: pays an unpaid order of the wallet ("order_id") or orders a subscription
 * package ("package_id", a number) with one of the payment types the server offers, through
 * Stripe's payment sheet. The view model's flows reach the screen through CheckoutStateCollector
 * and CheckoutObserver (one step each); the sheet's outcome comes back through
 * PaymentSheetResultHandler. The billing box opens the order data sheet (CheckoutBottomSheet). A paid order finishes the screen with RESULT_OK.
 */
class CheckoutActivity : BaseNavActivity() {
    val viewModel by ViewModelLazy(
        CheckoutViewModel::class,
        CheckoutViewModelStoreProvider(this, 0) as () -> ViewModelStore,
        CheckoutViewModelFactory(this) as () -> ViewModelProvider.Factory,
        CheckoutViewModelStoreProvider(this, 1) as () -> CreationExtras,
    )

    lateinit var binding: ActivityCheckoutBinding
    lateinit var paymentSheet: PaymentSheet

    // The helpers' second names of the view model and the binding.
    @JvmName("checkoutViewModel")
    fun getViewModel() = viewModel

    @JvmName("checkoutBinding")
    fun getBinding() = binding

    override fun isBottomNavEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCheckoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(R.string.checkout_title)
        paymentSheet = PaymentSheet(this, PaymentSheetResultHandler(this))
        // One collector per flow of the view model, numbered as CheckoutObserver's steps.
        for (step in 0..6) lifecycleScope.launch { collectCheckoutState(this@CheckoutActivity, step) }
        binding.btnCheckout.setSafeOnClickListener { CheckoutClickHandler(this, 1)(it) }
        binding.payButton.setSafeOnClickListener { CheckoutClickHandler(this, 1)(it) }
        binding.billingInfoBox.setSafeOnClickListener { CheckoutClickHandler(this, 0)(it) }
        if (savedInstanceState == null) {
            val orderId = intent.getStringExtra("order_id")
            if (orderId != null) viewModel.payForOrder(orderId) else viewModel.paySubscription(intent.getIntExtra("package_id", 0))
        }
    }

    /** What the order costs and how it can be paid: one card per payment type, at most three. */
    fun showOrderPayment(payment: OrderPayment?) {
        payment ?: return
        payment.customer?.let { viewModel.customer = it }
        binding.paymentTitle.text = payment.paymentTitle
        binding.totalAmountNeuroLabel.text = payment.ctaInfoLabel
        binding.totalAmountNeuro.text = payment.ctaInfoAmount
        val cards = listOf(binding.firstPaymentOption, binding.secondPaymentOption, binding.thirdPaymentOption)
        val types = payment.paymentTypes.orEmpty()
        cards.forEachIndexed { i, card ->
            val type = types.getOrNull(i)
            card.root.setVisible(type != null)
            type ?: return@forEachIndexed
            (card.buttonView as TextView).text = type.name
            (card.nameView as TextView).text = type.unavailabilityReason
            card.root.isEnabled = type.available != false
            card.root.setSafeOnClickListener { PaymentOptionClickHandler(this, type, card, i)(it) }
        }
        val creditCards = payment.creditCards.orEmpty()
        binding.firstPaymentOption.toggleView.setVisible(creditCards.isNotEmpty())
        (binding.firstPaymentOption.actionView as android.widget.AutoCompleteTextView)
            .setAdapter(CreditCardAdapter(this, ArrayList(creditCards)))
    }

    fun showError(error: ApiError?) {
        Snackbar.make(binding.checkoutContainer, error?.firstErrorMessage ?: getString(R.string.global_something_went_wrong),
            Snackbar.LENGTH_LONG).show()
    }

    /** The candidate's own order, once its data is confirmed. */
    fun submitOrder(data: UserOrderData?) {
        viewModel.orderData = data
        viewModel.createUserOrder()
    }

    fun showOrderData(data: UserOrderData) {
        binding.tvBillingInfo.text = listOf("${data.firstName} ${data.lastName}", data.email, data.address)
            .filterNot { it.isNullOrBlank() }.joinToString("\n")
    }
}
