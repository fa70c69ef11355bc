/*
 * Tells DiffUtil that two GeneralData items are the same row when their ids match, and unchanged
 * only when the whole objects are equal.
 */
package ro.cyvivan.app.modules.common.filters.adapter

import androidx.recyclerview.widget.DiffUtil

import ro.cyvivan.app.entity.company.GeneralData

class GeneralDataDiffCallback : DiffUtil.ItemCallback<GeneralData>() {

    override fun areItemsTheSame(oldItem: GeneralData, newItem: GeneralData): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: GeneralData, newItem: GeneralData): Boolean {
        return oldItem == newItem
    }
}
