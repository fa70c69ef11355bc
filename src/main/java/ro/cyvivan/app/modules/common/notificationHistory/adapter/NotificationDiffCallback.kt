/*
 * Lets DiffUtil match notifications by notificationId and treat a matched pair as unchanged only
 * when equals() holds.
 */
package ro.cyvivan.app.modules.common.notificationHistory.adapter

import androidx.recyclerview.widget.DiffUtil
import ro.cyvivan.app.entity.openapi.NotificationRead

internal class NotificationDiffCallback : DiffUtil.ItemCallback<NotificationRead>() {

    override fun areItemsTheSame(oldItem: NotificationRead, newItem: NotificationRead) = oldItem.notificationId == newItem.notificationId

    /**
     * If the ids match but equals() differs, the row is rebound instead of being treated as a
     * remove plus an insert.
     */
    override fun areContentsTheSame(oldItem: NotificationRead, newItem: NotificationRead) = (oldItem == newItem)
}
