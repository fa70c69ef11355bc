/*
 * Makes one of three payment option cards the selected one: it shows that card's icon, hides the
 * icons of the other two, marks only that card selected and stores its PaymentType on the view
 * model. Kind 0 treats binding as the first card, 1 as the second, and any other value as the
 * third; the branches differ only in which two cards they clear. Other cards are reached through
 * the activity's binding, so it must already be inflated.
 */
package ro.cyvivan.app.modules.common.checkout.view

import android.view.View
import ro.cyvivan.androidapp.databinding.EditNotificationSettingBinding
import ro.cyvivan.app.components.extensions.hide
import ro.cyvivan.app.components.extensions.show
import ro.cyvivan.app.entity.openapi.PaymentType

/**
 * Selects one of the three payment option cards; [kind] tells which card [binding] is.
 */
class PaymentOptionClickHandler(
    private val activity: CheckoutActivity,
    private val paymentType: PaymentType,
    private val binding: EditNotificationSettingBinding,
    private val kind: Int
) : (Any?) -> Unit {
    /**
     * Takes its arguments in a different order from the primary constructor and always gives kind
     * 0, the first card.
     */
    constructor(binding: EditNotificationSettingBinding, activity: CheckoutActivity, paymentType: PaymentType)
            : this (activity, paymentType, binding, 0)

    override operator fun invoke(view: Any?) {
        // A non-View argument throws ClassCastException before any card changes.
        view as View
        when(kind) {
            0 -> {
                binding.iconView.show()
                activity.getBinding().secondPaymentOption.iconView.hide()
                activity.getBinding().thirdPaymentOption.iconView.hide()
                activity.getViewModel().paymentType = paymentType
                activity.getBinding().secondPaymentOption.root.isSelected = false
                activity.getBinding().thirdPaymentOption.root.isSelected = false
                binding.root.isSelected = true
            }
            1 -> {
                activity.getViewModel().paymentType = paymentType
                binding.iconView.show()
                activity.getBinding().firstPaymentOption.iconView.hide()
                activity.getBinding().thirdPaymentOption.iconView.hide()
                binding.root.isSelected = true
                activity.getBinding().thirdPaymentOption.root.isSelected = false
                activity.getBinding().firstPaymentOption.root.isSelected = false
            }
            else -> {
                // Any kind other than 0 and 1, negatives included, lands here and clears the first
                // and second cards.
                activity.getViewModel().paymentType = paymentType
                binding.iconView.show()
                activity.getBinding().firstPaymentOption.iconView.hide()
                activity.getBinding().secondPaymentOption.iconView.hide()
                binding.root.isSelected = true
                activity.getBinding().firstPaymentOption.root.isSelected = false
                activity.getBinding().secondPaymentOption.root.isSelected = false
            }
        }
    }
}
