/*
 * Fills one order row from an OrderListItem. The id and the creation time are shown as plain text,
 * followed by a colored paid or not-paid label and the concatenated item values. A checkout button
 * is shown only for unpaid orders, and its clicks go to CallbackDispatcher. The adapter must set
 * binding before bind runs, or the lateinit access throws.
 */
package ro.cyvivan.app.modules.common.wallet.adapter.viewholder

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.button.MaterialButton

import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityAboutSalaryEstimateBinding
import ro.cyvivan.app.components.extensions.fromHtml
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.extensions.setVisible
import ro.cyvivan.app.entity.openapi.OrderListItem
import ro.cyvivan.app.modules.candidate.jobList.filters.view.CallbackDispatcher
import ro.cyvivan.components.recyclerviewV2.adapter.BaseViewHolder

class OrderViewHolder(view: View) : BaseViewHolder<OrderListItem>(view) {
    lateinit var binding: ActivityAboutSalaryEstimateBinding
    override fun bind(data: OrderListItem) {
        val item = data
        binding.apply {
            (salaryRange as TextView).text = item.id
            (info as TextView).text = item.createdAt
            // Each label puts the resolved color int into a font tag and wraps the text in small;
            // fromHtml turns this markup into the displayed text.
            val textPaid = "<small><font color=${ContextCompat.getColor(itemView.context, R.color.secondary)}>${itemView.context.getString(R.string.order_paid)}</font></small>"
            val textNotPaid = "<small><font color=${ContextCompat.getColor(itemView.context, R.color.error)}>${itemView.context.getString(R.string.order_not_paid)}</font></small>"
            (locations as TextView).text = fromHtml(if(item.status != "paid") textNotPaid else textPaid)
            // Values are appended with no separator, so values 2 and 5 show as 25. A null items
            // list leaves the text empty, and a null value is appended as the text null.
            val quantities = StringBuilder()
            for(i in 0 until (item.items?.size ?: 0))
                quantities.append(item.items?.get(i)?.value)
            (jobTitle as TextView).text = quantities.toString()
            (careerLevels as MaterialButton).apply {
                // Only a status containing unpaid shows the button, and paid hides it. A null
                // status shows the not-paid label but still hides the button, because orEmpty
                // gives an empty string.
                setVisible(item.status.orEmpty().contains("unpaid"))
                setSafeOnClickListener { CallbackDispatcher(26, this@OrderViewHolder, item).invoke(it) }
            }
        }
    }
}
