/*
 * DiffUtil item callback for NotificationSettings lists: rows match by id, and a matched row
 * counts as unchanged only when equals holds.
 */
package ro.cyvivan.app.modules.common.settings.adapter

import androidx.recyclerview.widget.DiffUtil

import ro.cyvivan.app.entity.NotificationSettings

class NotificationSettingsDiffCallback : DiffUtil.ItemCallback<NotificationSettings>() {
    override fun areItemsTheSame(oldItem: NotificationSettings, newItem: NotificationSettings): Boolean {
        // Same id keeps the row's identity across updates, so DiffUtil can animate a move or
        // change instead of remove and insert.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: NotificationSettings, newItem: NotificationSettings): Boolean {
        return oldItem == newItem
    }
}
