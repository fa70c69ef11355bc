/*
 * Supplies the rows of a credit-card selector: in both the closed and drop-down states, each row
 * is a freshly inflated TextView that shows the card's masked number, coloured with the title
 * colour when the card id is 0 and the premium colour otherwise.
 */
package ro.cyvivan.app.modules.common.checkout.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.core.content.ContextCompat

import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.SingleTextBinding
import ro.cyvivan.app.entity.openapi.CreditCard
import ro.cyvivan.app.modules.common.checkout.view.CheckoutActivity

class CreditCardAdapter(
    context: CheckoutActivity,
    val items: ArrayList<CreditCard>
): ArrayAdapter<CreditCard>(context, R.layout.item_credit_card, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val root = LayoutInflater.from(context).inflate(R.layout.item_credit_card, parent, false)
            ?: throw NullPointerException("rootView")
        // The layout's root must itself be a TextView, or this cast throws.
        val textView = root as TextView
        SingleTextBinding(textView, textView, 2)
        val item = items[position]

        textView.apply {
            setTextColor(ContextCompat.getColor(context, when (item.id) {
                0 -> R.color.textColorTitle
                else -> R.color.premiumColor
            }))

            text = item.maskedNumber
        }
        return textView
    }

    /**
     * Reusing getView keeps the drop-down rows identical to the selected row.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getView(position, convertView, parent)
    }
}
