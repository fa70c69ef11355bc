/*
 * Treats two attachments as the same row when their ids match, and skips rebinding that row when
 * old and new are equal under ==.
 */
package ro.cyvivan.app.modules.candidate.editCv.adapter

import androidx.recyclerview.widget.DiffUtil

import ro.cyvivan.app.entity.candidate.Attachment

class AttachmentDiffCallback : DiffUtil.ItemCallback<Attachment>() {
    override fun areItemsTheSame(oldItem: Attachment, newItem: Attachment): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Attachment, newItem: Attachment): Boolean {
        return oldItem == newItem
    }
}
