/*
 * Renders one benefit category row: a title with an icon, and below it one tappable text view for
 * each benefit item, added to a container. The adapter must assign binding before bind runs.
 */
package ro.cyvivan.app.modules.common.jobDetail.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.BenefitCategoryBinding
import ro.cyvivan.androidapp.databinding.SingleTextBinding
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.helpers.BenefitsHelper
import ro.cyvivan.app.entity.openapi.JobDetailBenefit
import ro.cyvivan.app.entity.openapi.JobDetailBenefitItem
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.ClickCallbackDispatcher
import ro.cyvivan.components.recyclerviewV2.adapter.BaseViewHolder

class BenefitViewHolder(view: View) : BaseViewHolder<JobDetailBenefit>(view) {
    lateinit var binding: BenefitCategoryBinding
    override fun bind(item: JobDetailBenefit) {
        binding.apply {
            // Clearing first stops a recycled row from keeping the items of the category it showed
            // before.
            categoryBenefits.removeAllViews()
            // A null or empty benefit list leaves the title as it is.
            if (item.benefits.isNullOrEmpty()) {
                return
            }
            // The title text comes from the first benefit's type. For the icon lookup, a null
            // category type falls back to 0.
            categoryTitle.text = item.benefits[0].type
            categoryTitle.setCompoundDrawablesWithIntrinsicBounds(
                BenefitsHelper.getIconResource(
                    item.type ?: 0
                ), 0, 0, 0
            )
            item.benefits.forEach { benefitItem: JobDetailBenefitItem ->
                val itemView = LayoutInflater.from(itemView.context)
                    .inflate(R.layout.item_benefit_detail, null, false)
                    ?: throw NullPointerException("rootView")
                // The cast assumes the item layout's root is a TextView.
                val textView = itemView as TextView
                val itemBinding = SingleTextBinding(textView, textView, 1)
                itemBinding.root.text = benefitItem.name
                // A tap is sent to a ClickCallbackDispatcher that carries this holder, the whole
                // category and the tapped benefit item.
                itemBinding.root.setSafeOnClickListener(
                    ClickCallbackDispatcher(
                        this@BenefitViewHolder,
                        9,
                        item,
                        benefitItem
                    )
                )
                categoryBenefits.addView(itemBinding.root)
            }
        }
    }
}
