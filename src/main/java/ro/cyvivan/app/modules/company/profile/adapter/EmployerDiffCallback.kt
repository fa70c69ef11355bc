/*
 * Lets AsyncListDiffer match NewEmployer rows by id, and skip rebinding a row only when the old
 * and new objects are equal.
 */
package ro.cyvivan.app.modules.company.profile.adapter

import androidx.recyclerview.widget.DiffUtil
import ro.cyvivan.app.entity.company.NewEmployer

class EmployerDiffCallback : DiffUtil.ItemCallback<NewEmployer>() {
    override fun areItemsTheSame(oldItem: NewEmployer, newItem: NewEmployer): Boolean = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: NewEmployer, newItem: NewEmployer): Boolean = oldItem == newItem
}
