/*
 * Tells DiffUtil that two resume entries are the same item when their slugs match. It treats them
 * as unchanged only when equals holds for the whole object.
 */
package ro.cyvivan.app.modules.company.talentAndApplicantList.adapter

import androidx.recyclerview.widget.DiffUtil
import ro.cyvivan.app.entity.openapi.ResumeDataForList

class ResumeDiffCallback : DiffUtil.ItemCallback<ResumeDataForList>() {
    override fun areItemsTheSame(oldItem: ResumeDataForList, newItem: ResumeDataForList): Boolean {
        return oldItem.slug == newItem.slug
    }


    override fun areContentsTheSame(oldItem: ResumeDataForList, newItem: ResumeDataForList): Boolean {
        return oldItem == newItem
    }
}
