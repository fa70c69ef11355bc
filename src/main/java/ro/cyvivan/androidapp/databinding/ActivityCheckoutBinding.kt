package ro.cyvivan.androidapp.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ro.cyvivan.androidapp.R

/**
 * Binding of activity_checkout (CheckoutActivity), under the names the checkout's helpers read:
 * the three payment option cards are bound as EditNotificationSettingBinding (its card variant),
 * the candidates' amount field (neuroPaymentInfo) holds the typed amount as its second child.
 */
class ActivityCheckoutBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    private fun <T : View> v(id: Int): T = rootView.findViewById(id)
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

    /** An included part of the layout. */
    class Section(val root: View)

    /** The amount field; its text is the second child of the amount section. */
    class AmountInput(val secondChildView: EditText)

    val checkoutContainer: FrameLayout = rootView
    val paymentTitle: TextView = v(R.id.payment_title)
    val paymentTitleDivider: View = v(R.id.payment_title_divider)
    val neuroPaymentInfo = Section(v(R.id.neuro_payment_info))
    val amountInput = AmountInput(v(R.id.amount_input))
    val payButton: Button = v(R.id.pay_button)
    val tvBillingInfo: TextView = v(R.id.tv_billing_info)
    val billingInfoBox: View = v(R.id.billing_info_box)
    val firstPaymentOption: EditNotificationSettingBinding = EditNotificationSettingBinding.bind(v(R.id.first_payment_option))
    val secondPaymentOption: EditNotificationSettingBinding = EditNotificationSettingBinding.bind(v(R.id.second_payment_option))
    val thirdPaymentOption: EditNotificationSettingBinding = EditNotificationSettingBinding.bind(v(R.id.third_payment_option))
    val btnSaveCard: CheckBox = v(R.id.btn_save_card)
    val totalAmountNeuroDivider: View = v(R.id.total_amount_neuro_divider)
    val totalAmountNeuroLabel: TextView = v(R.id.total_amount_neuro_label)
    val totalAmountNeuro: TextView = v(R.id.total_amount_neuro)
    val totalAmount: TextView = v(R.id.total_amount)
    val btnCheckout: Button = v(R.id.btn_checkout)

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityCheckoutBinding(inflater.inflate(R.layout.activity_checkout, null, false) as FrameLayout)
    }
}
