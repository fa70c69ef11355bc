/*
 * Applies the same rule as GeneralDataDiffCallback: rows match by id, and contents are unchanged
 * only when both items are equal.
 */
package ro.cyvivan.app.modules.common.filters.adapter

import androidx.recyclerview.widget.DiffUtil

import ro.cyvivan.app.entity.company.GeneralData

class GeneralDataEqualityDiffCallback: DiffUtil.ItemCallback<GeneralData>() {

    override fun areItemsTheSame(oldItem: GeneralData, newItem: GeneralData): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: GeneralData, newItem: GeneralData): Boolean  = oldItem == newItem
}
