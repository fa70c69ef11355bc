/*
 * Lets DiffUtil match GeneralObject rows by id and treat them as unchanged only when id, selected,
 * name, childList and label all agree. A change to any field outside these does not redraw the
 * row.
 */
package ro.cyvivan.app.modules.common.filters.adapter

import androidx.recyclerview.widget.DiffUtil

import ro.cyvivan.app.entity.candidate.GeneralObject

class GeneralObjectDiffCallback: DiffUtil.ItemCallback<GeneralObject>() {

    override fun areItemsTheSame(oldItem: GeneralObject, newItem: GeneralObject): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: GeneralObject, newItem: GeneralObject): Boolean {
        return oldItem.id == newItem.id && oldItem.selected == newItem.selected && oldItem.name == newItem.name
                && oldItem.childList == newItem.childList && oldItem.label == newItem.label
    }
}
