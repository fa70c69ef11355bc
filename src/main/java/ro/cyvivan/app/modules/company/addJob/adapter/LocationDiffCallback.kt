/*
 * Matches location chips by id and compares their contents with equals. A location whose id
 * changes counts as one chip removed and another inserted, not as an update.
 */
package ro.cyvivan.app.modules.company.addJob.adapter

import androidx.recyclerview.widget.DiffUtil

import ro.cyvivan.app.entity.openapi.LocationHelperClass

class LocationDiffCallback : DiffUtil.ItemCallback<LocationHelperClass>() {
    override fun areItemsTheSame(oldItem: LocationHelperClass, newItem: LocationHelperClass) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: LocationHelperClass, newItem: LocationHelperClass) = oldItem == newItem
}
