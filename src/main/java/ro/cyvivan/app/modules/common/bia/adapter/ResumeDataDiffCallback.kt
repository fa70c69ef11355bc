/*
 * Matches resume rows by slug and compares their contents with equals, so a resume that changes
 * but keeps its slug is updated in place rather than reinserted.
 */
package ro.cyvivan.app.modules.common.bia.adapter

import androidx.recyclerview.widget.DiffUtil
import ro.cyvivan.app.entity.openapi.ResumeDataForList

class ResumeDataDiffCallback: DiffUtil.ItemCallback<ResumeDataForList>() {
    override fun areItemsTheSame(
        oldItem: ResumeDataForList,
        newItem: ResumeDataForList
    ): Boolean {
        val areItemsSame = oldItem.slug == newItem.slug
        return areItemsSame
    }

    override fun areContentsTheSame(
        oldItem: ResumeDataForList,
        newItem: ResumeDataForList
    ): Boolean {
        val areContentsSame = oldItem == newItem
        return areContentsSame
    }
}
