/*
 * Same packageId means the same item, and equals decides whether its contents changed.
 */
package ro.cyvivan.app.modules.company.subscription.adapter

import androidx.recyclerview.widget.DiffUtil
import ro.cyvivan.app.entity.openapi.Subscription

internal class SubscriptionDiffCallback : DiffUtil.ItemCallback<Subscription> () {
    override fun areItemsTheSame(oldItem: Subscription, newItem: Subscription): Boolean =
        oldItem.packageId == newItem.packageId

    override fun areContentsTheSame(oldItem: Subscription, newItem: Subscription): Boolean =
        oldItem == newItem
}
