/*
 * Tells DiffUtil how to match job list items: jobs by slug, any two placeholders as the same item,
 * and contents by equals.
 */
package ro.cyvivan.app.modules.common.bia.adapter

import androidx.recyclerview.widget.DiffUtil

class BiaItemDiffCallback : DiffUtil.ItemCallback<AdapterItem>() {
    override fun areItemsTheSame(
        oldItem: AdapterItem,
        newItem: AdapterItem
    ): Boolean {
        if (oldItem is JobItem && newItem is JobItem) {
            return oldItem.jobData.slug == newItem.jobData.slug
        }

        if (oldItem is PlaceholderAdapterItem && newItem is PlaceholderAdapterItem) {
            return true
        }

        // Mixed kinds, or any other AdapterItem subclass, never match, so DiffUtil removes and
        // reinserts them instead of updating them in place.
        return false
    }

    override fun areContentsTheSame(
        oldItem: AdapterItem,
        newItem: AdapterItem
    ): Boolean {
        val areContentsSame = oldItem == newItem
        return areContentsSame
    }
}
