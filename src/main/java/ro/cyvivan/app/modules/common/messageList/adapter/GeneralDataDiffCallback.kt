/*
 * Matches filter options by id for row identity and by equals for content, so an option that keeps
 * its id but changes fields is redrawn in place.
 */
package ro.cyvivan.app.modules.common.messageList.adapter

import androidx.recyclerview.widget.DiffUtil
import ro.cyvivan.app.entity.company.GeneralData

class GeneralDataDiffCallback: DiffUtil.ItemCallback<GeneralData>() {
    override fun areContentsTheSame(oldItem: GeneralData, newItem: GeneralData): Boolean
        = oldItem == newItem


    override fun areItemsTheSame(oldItem: GeneralData, newItem: GeneralData): Boolean
            = (oldItem.id == newItem.id)
}
