/*
 * Tells DiffUtil how to compare benefit categories: two entries are the same item when their type
 * matches, and their contents match only when the whole objects are equal.
 */
package ro.cyvivan.app.modules.common.jobDetail.adapter

import androidx.recyclerview.widget.DiffUtil
import ro.cyvivan.app.entity.openapi.JobDetailBenefit

class BenefitDiffCallback : DiffUtil.ItemCallback<JobDetailBenefit>() {
    override fun areContentsTheSame(
        oldItem: JobDetailBenefit,
        newItem: JobDetailBenefit
    ): Boolean =
        oldItem == newItem

    override fun areItemsTheSame(oldItem: JobDetailBenefit, newItem: JobDetailBenefit): Boolean =
        oldItem.type == newItem.type
}
