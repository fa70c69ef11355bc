/*
 * Lets AsyncListDiffer match gallery tile rows by GalleryHelperClass id, and skip rebinding a row
 * only when the objects are equal.
 */
package ro.cyvivan.app.modules.company.profile.adapter

import androidx.recyclerview.widget.DiffUtil
import ro.cyvivan.app.entity.openapi.GalleryHelperClass

class GalleryDiffCallback : DiffUtil.ItemCallback<GalleryHelperClass>() {
    override fun areItemsTheSame(oldItem: GalleryHelperClass, newItem: GalleryHelperClass): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: GalleryHelperClass, newItem: GalleryHelperClass): Boolean =
        oldItem == newItem
}
