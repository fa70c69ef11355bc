/*
 * Defines identity and equality for diffing ActivationService lists: two entries with the same
 * packageId count as one item, and that item is rebound only when the old and new values are not
 * equal under ==.
 */
package ro.cyvivan.app.modules.company.addJob.adapter

import androidx.recyclerview.widget.DiffUtil

import ro.cyvivan.app.entity.openapi.ActivationService

class ActivationServiceDiffCallback : DiffUtil.ItemCallback<ActivationService>() {

    override fun areItemsTheSame(oldItem: ActivationService, newItem: ActivationService): Boolean {
        return oldItem.packageId == newItem.packageId
    }

    override fun areContentsTheSame(oldItem: ActivationService, newItem: ActivationService): Boolean {
        return oldItem == newItem
    }

}
