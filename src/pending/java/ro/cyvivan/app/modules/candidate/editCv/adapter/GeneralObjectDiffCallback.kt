/*
 * Matches GeneralObject rows by id and rebinds a matched row only when old and new are not equal
 * under ==; RecentSearchesAdapter diffs its list with it.
 */
package ro.cyvivan.app.modules.candidate.editCv.adapter

import androidx.recyclerview.widget.DiffUtil

import ro.cyvivan.app.entity.candidate.GeneralObject

class GeneralObjectDiffCallback : DiffUtil.ItemCallback<GeneralObject>() {
    override fun areItemsTheSame(oldItem: GeneralObject, newItem: GeneralObject): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: GeneralObject, newItem: GeneralObject): Boolean {
        return oldItem == newItem
    }

}
