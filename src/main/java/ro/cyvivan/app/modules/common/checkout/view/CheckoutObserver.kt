/*
 * Routes each value collected during checkout to updates on the checkout screen, with the step
 * fixed at construction deciding how the value is read. The invoke method casts the value to the
 * type that step emits and toggles views on the activity's binding. Some steps also write into the
 * activity's viewModel (orderData, orderId) and start follow-up work: submitOrder for prepared
 * data, StripeIntentCoroutine for unfinished orders, or a Stripe PaymentSheet when a ReadyState
 * arrives. Successful end states set RESULT_OK and finish the activity. A value of a type other
 * than the one its step expects makes the cast throw ClassCastException.
 */
package ro.cyvivan.app.modules.common.checkout.view

import android.app.Activity

import androidx.lifecycle.viewModelScope

import com.google.android.material.snackbar.Snackbar
import com.stripe.android.paymentsheet.PaymentSheet

import kotlinx.coroutines.launch

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.extensions.hide
import ro.cyvivan.app.components.extensions.show
import ro.cyvivan.app.components.extensions.toast
import ro.cyvivan.app.modules.common.checkout.helper.CheckoutError
import ro.cyvivan.app.modules.common.checkout.helper.CheckoutHelper
import ro.cyvivan.app.modules.common.checkout.helper.BundleCheckoutHelper
import ro.cyvivan.app.modules.common.checkout.helper.FailedState
import ro.cyvivan.app.modules.common.checkout.helper.ReadyState
import ro.cyvivan.app.modules.common.checkout.helper.SubscriptionCheckoutHelper
import ro.cyvivan.app.modules.common.checkout.helper.TrialCheckoutHelper
import ro.cyvivan.app.modules.common.checkout.viewmodel.StripeIntentCoroutine
import ro.cyvivan.app.entity.openapi.OrderCheckout
import ro.cyvivan.app.entity.openapi.OrderPayment
import ro.cyvivan.app.entity.openapi.UserOrderData
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult

import timber.log.Timber

/**
 * Handles the values collected by [CheckoutActivity]; [step] selects which flow the value comes from.
 */
class CheckoutObserver(private val step: Int, private val activity: CheckoutActivity) {

    /**
     * Runs with the activity as receiver, so binding, getString, showLoading, toast, viewModel and
     * finish all resolve on CheckoutActivity. A step value outside the companion constants matches
     * no branch and does nothing.
     */
    suspend operator fun invoke(res: Any?): Unit = with(activity) {
        when (step) {
            STEP_GET_FIELDS -> {
                // A null type is not equal to "pay_user_neuro", so it takes the else branch and
                // gets the standard order layout.
                val type = res as String?

                if (type == "pay_user_neuro") {
                    // The two branches set the same nine views to opposite visibilities and each
                    // sets the button text, so a later emission fully overrides an earlier one.
                    binding.paymentTitle.hide()
                    binding.paymentTitleDivider.hide()
                    binding.totalAmountNeuro.hide()
                    binding.totalAmountNeuroLabel.hide()
                    binding.totalAmountNeuroDivider.hide()
                    binding.neuroPaymentInfo.root.show()
                    binding.tvBillingInfo.show()
                    binding.billingInfoBox.show()
                    binding.btnSaveCard.show()


                    binding.btnCheckout.text = getString(R.string.neuro_buy_candidates_cta)

                } else {
                    binding.paymentTitle.show()
                    binding.paymentTitleDivider.show()
                    binding.totalAmountNeuro.show()
                    binding.totalAmountNeuroLabel.show()
                    binding.totalAmountNeuroDivider.show()
                    binding.neuroPaymentInfo.root.hide()
                    binding.tvBillingInfo.hide()
                    binding.billingInfoBox.hide()
                    binding.btnSaveCard.hide()

                    binding.btnCheckout.text = getString(R.string.order_meta_title)
                }

            }
            STEP_GET_CHECKOUT_HELPER -> {
                // This cast means any non-null value reaching the when below is a CheckoutHelper.
                // The loading indicator shows only for BundleCheckoutHelper, which is also the
                // only case that disables the checkout button.
                val helper = res as CheckoutHelper?

                showLoading(helper is BundleCheckoutHelper)

                when (res) {
                    is BundleCheckoutHelper -> {
                        binding.btnCheckout.isEnabled = false
                    }
                    is ReadyState -> {
                        binding.btnCheckout.isEnabled = true
                        val clientSecret = res.clientSecret
                        val config = res.customerConfig
                        val customer = res.customer
                        val userCustomerHelper = res.userCustomerHelper
                        // Prefers the user helper's data over the customer's. For example,
                        // lastName "Pop" and firsName "Ana" give "Pop Ana"; without a helper the
                        // company name is used.
                        val name = if (userCustomerHelper != null) {
                            "${userCustomerHelper.lastName} ${userCustomerHelper.firsName}"
                        } else customer.companyName.toString()

                        val userEmail =
                            if (userCustomerHelper != null) userCustomerHelper.email else customer.email
                        val userAddress =
                            if (userCustomerHelper != null) userCustomerHelper.address else customer.address

                        Timber.v(config?.id)

                        // Billing details are prefilled from the values above. City and phone
                        // always come from the customer, and country falls back to "RO" when the
                        // phone or its region code is null.
                        paymentSheet.presentWithPaymentIntent(
                            paymentIntentClientSecret = clientSecret,
                            configuration = PaymentSheet.Configuration(
                                merchantDisplayName = getString(R.string.copyright_cyvivan_recrutare),
                                customer = config,
                                defaultBillingDetails = PaymentSheet.BillingDetails(
                                    address = PaymentSheet.Address(
                                        city = customer.city,
                                        country = customer.phone?.country?.regionCode
                                            ?: "RO",
                                        line1 = userAddress.toString(),
                                    ),
                                    email = userEmail.toString(),
                                    name = name,
                                    phone = customer.formattedPhoneNumber
                                )
                            )
                        )
                    }
                    is CheckoutError -> {
                        // Re-enabling the button lets the user retry after the message is shown in
                        // a long Snackbar.
                        binding.btnCheckout.isEnabled = true
                        val message = res.message
                        Snackbar.make(binding.checkoutContainer, message, Snackbar.LENGTH_LONG).show()
                    }
                    is TrialCheckoutHelper -> {
                        // Trial checkout ends here with a success toast and RESULT_OK, without
                        // presenting the payment sheet.
                        toast(getString(R.string.msg_succes), false)
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                    is SubscriptionCheckoutHelper -> {
                        binding.btnCheckout.isEnabled = true
                    }
                    is FailedState -> {
                        binding.btnCheckout.isEnabled = true
                        val errorText = res.error
                        Snackbar.make(binding.checkoutContainer, errorText, Snackbar.LENGTH_LONG).show()
                    }
                    else -> {
                        // Covers null and any other CheckoutHelper subtype, leaving the button
                        // usable.
                        binding.btnCheckout.isEnabled = true
                    }
                }

            }

            STEP_GET_ORDER_META -> {
                // The cast smart-casts res for the checks below. EmptyApiResult only turns loading
                // on; any ApiResponse other than a message or an error result only updates
                // loading.
                res as ApiResponse<*>?

                showLoading(res is EmptyApiResult)

                when (res) {
                    is ApiMessageResult -> {
                        showOrderPayment(res.data as OrderPayment?)
                    }
                    is ApiErrorResult -> {
                        showError(res.error)
                    }
                }
            }

            // Handled exactly like STEP_GET_ORDER_META: the payment data is shown on success and
            // the error text otherwise.
            STEP_GET_ORDER_PAYMENT -> {
                res as ApiResponse<*>?

                showLoading(res is EmptyApiResult)

                when (res) {
                    is ApiMessageResult -> {
                        showOrderPayment(res.data as OrderPayment?)
                    }

                    is ApiErrorResult -> {
                        showError(res.error)
                    }
                }
            }

            STEP_PREPARE_DATA -> {
                res as ApiResponse<*>?

                showLoading(res is EmptyApiResult)

                when (res) {
                    is ApiMessageResult -> {
                        val orderPayment = res.data as OrderPayment?
                        showOrderPayment(orderPayment)

                        // Builds the order from the fetched payment. Null names, email or address
                        // become empty strings through orEmpty, and amount is always set to 10.
                        // The same object is stored on the viewModel and passed to submitOrder.
                        viewModel.orderData = with(UserOrderData()) {
                            this.firstName = orderPayment?.firstName.orEmpty()
                            this.lastName = orderPayment?.lastName.orEmpty()
                            this.email = orderPayment?.email.orEmpty()
                            this.address = orderPayment?.address.orEmpty()
                            this.amount = 10
                            this
                        }

                        submitOrder(viewModel.orderData)
                    }

                    is ApiErrorResult -> {
                        showError(res.error)
                    }
                }
            }

            // For an order the server reports as not completed, the order id is stored on the
            // viewModel and StripeIntentCoroutine is started in viewModelScope. Otherwise the
            // screen finishes with success.
            STEP_CHECK_ORDER_STATUS -> {
                res as ApiResponse<*>?

                showLoading(res is EmptyApiResult)

                when (res) {
                    is ApiMessageResult -> {
                        val data = res.data as OrderCheckout?

                        if (data != null && data.completed == false) {
                            // A null orderId is stored as an empty string, because the viewModel
                            // field takes a non-null value here.
                            viewModel.orderId = data.orderId ?: ""
                            viewModel.viewModelScope.launch { StripeIntentCoroutine(viewModel)() }
                        } else {
                            toast(getString(R.string.msg_succes), false)
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    }
                    is ApiErrorResult -> {
                        showError(res.error)
                    }
                }
            }

            STEP_CHECK_SHOPPING_CART_ORDER_STATUS -> {
                res as ApiResponse<*>?

                showLoading(res is EmptyApiResult)

                when (res) {
                    is ApiMessageResult -> {
                        val data = res.data as OrderCheckout?

                        if (data != null && data.completed == false) {
                            // Same completion rule as STEP_CHECK_ORDER_STATUS, except the id is
                            // the shopping cart order id converted with toString().
                            viewModel.orderId = data.shoppingCartOrderId.toString()
                            viewModel.viewModelScope.launch { StripeIntentCoroutine(viewModel)() }
                        } else {
                            toast(getString(R.string.msg_succes), false)
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    }
                    is ApiErrorResult -> {
                        showError(res.error)
                    }
                }
            }
        }
    }

    /**
     * Each constant is passed as step to the constructor and selects exactly one branch of invoke,
     * so an observer instance handles a single flow.
     */
    companion object {
        const val STEP_GET_FIELDS = 0
        const val STEP_GET_CHECKOUT_HELPER = 1
        const val STEP_GET_ORDER_META = 2
        const val STEP_GET_ORDER_PAYMENT = 3
        const val STEP_PREPARE_DATA = 4
        const val STEP_CHECK_ORDER_STATUS = 5
        const val STEP_CHECK_SHOPPING_CART_ORDER_STATUS = 6
    }
}
