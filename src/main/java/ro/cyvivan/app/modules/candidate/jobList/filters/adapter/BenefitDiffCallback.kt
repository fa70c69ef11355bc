/*
 * Lets the list differ match benefits by id and compare their contents with equals, so only
 * changed or moved chips are rebound.
 */
package ro.cyvivan.app.modules.candidate.jobList.filters.adapter

import androidx.recyclerview.widget.DiffUtil
import ro.cyvivan.app.entity.Benefit

class BenefitDiffCallback : DiffUtil.ItemCallback<Benefit>() {

    override fun areItemsTheSame(oldItem: Benefit, newItem: Benefit): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Benefit, newItem: Benefit): Boolean {
        return oldItem == newItem
    }
}
