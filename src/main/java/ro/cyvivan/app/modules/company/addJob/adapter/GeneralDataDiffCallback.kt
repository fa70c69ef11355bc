/*
 * Decides row identity for GeneralData by id and row contents by equals, so an entry that keeps
 * its id but changes other fields is rebound in place rather than removed and re-inserted.
 */
package ro.cyvivan.app.modules.company.addJob.adapter

import androidx.recyclerview.widget.DiffUtil

import ro.cyvivan.app.entity.company.GeneralData

class GeneralDataDiffCallback : DiffUtil.ItemCallback<GeneralData>() {
    override fun areItemsTheSame(oldItem: GeneralData, newItem: GeneralData) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: GeneralData, newItem: GeneralData) = oldItem == newItem
}
