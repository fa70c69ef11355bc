/*
 * Tells DiffUtil how to match GalleryHelperClass items: two items are the same entry when their
 * ids are equal, and unchanged only when the objects are equal, so any changed field causes a
 * rebind.
 */
package ro.cyvivan.app.modules.company.profile.adapter

import androidx.recyclerview.widget.DiffUtil

import ro.cyvivan.app.entity.openapi.GalleryHelperClass

class MiniGalleryDiffCallback : DiffUtil.ItemCallback<GalleryHelperClass>() {
    override fun areItemsTheSame(oldItem: GalleryHelperClass, newItem: GalleryHelperClass): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: GalleryHelperClass,
        newItem: GalleryHelperClass
    ): Boolean {
        return oldItem == newItem
    }
}
