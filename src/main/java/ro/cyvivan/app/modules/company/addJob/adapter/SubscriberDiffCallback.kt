/*
 * Identifies subscribers by id and compares their contents with equals, so a subscriber whose
 * fields change under the same id updates its existing row.
 */
package ro.cyvivan.app.modules.company.addJob.adapter

import androidx.recyclerview.widget.DiffUtil

import ro.cyvivan.app.entity.openapi.SubscriberRead

class SubscriberDiffCallback : DiffUtil.ItemCallback<SubscriberRead>() {
    override fun areItemsTheSame(oldItem: SubscriberRead, newItem: SubscriberRead) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: SubscriberRead, newItem: SubscriberRead) = oldItem == newItem
}
