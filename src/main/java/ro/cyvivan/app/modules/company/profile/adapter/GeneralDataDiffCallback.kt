/*
 * Lets AsyncListDiffer match GeneralData rows by id, and skip rebinding a row only when the old
 * and new objects are equal.
 */
package ro.cyvivan.app.modules.company.profile.adapter

import androidx.recyclerview.widget.DiffUtil
import ro.cyvivan.app.entity.company.GeneralData

class GeneralDataDiffCallback : DiffUtil.ItemCallback<GeneralData>() {
    override fun areItemsTheSame(oldItem: GeneralData, newItem: GeneralData): Boolean = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: GeneralData, newItem: GeneralData): Boolean = oldItem == newItem
}
