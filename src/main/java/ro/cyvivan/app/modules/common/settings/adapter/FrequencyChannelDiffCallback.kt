/*
 * DiffUtil item callback for FrequencyChannelObject lists: two items are the same row when their
 * ids match, and a matched row is unchanged only when equals holds.
 */
package ro.cyvivan.app.modules.common.settings.adapter

import androidx.recyclerview.widget.DiffUtil

import ro.cyvivan.app.entity.FrequencyChannelObject

class FrequencyChannelDiffCallback : DiffUtil.ItemCallback<FrequencyChannelObject>() {
    override fun areItemsTheSame(oldItem: FrequencyChannelObject, newItem: FrequencyChannelObject): Boolean {
        // A matching id lets DiffUtil treat the pair as one moved or updated row instead of a
        // removal plus an insertion.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: FrequencyChannelObject, newItem: FrequencyChannelObject): Boolean {
        return oldItem == newItem
    }
}
