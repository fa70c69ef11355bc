/*
 * Lets AsyncListDiffer match Activations rows by slug, and skip rebinding a row only when the old
 * and new objects are equal.
 */
package ro.cyvivan.app.modules.company.profile.adapter

import androidx.recyclerview.widget.DiffUtil
import ro.cyvivan.app.entity.openapi.Activations

class ActivationsDiffCallback : DiffUtil.ItemCallback<Activations>() {
    override fun areItemsTheSame(oldItem: Activations, newItem: Activations): Boolean =
        oldItem.slug == newItem.slug

    override fun areContentsTheSame(oldItem: Activations, newItem: Activations): Boolean =
        oldItem == newItem
}
