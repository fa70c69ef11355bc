/*
 * Pairs old and new interview videos by id, and asks the adapter to rebind a matched row only when
 * the two are not equal under ==.
 */
package ro.cyvivan.app.modules.candidate.editCv.adapter

import androidx.recyclerview.widget.DiffUtil

import ro.cyvivan.app.entity.openapi.InterviewVideoItem

class InterviewVideoDiffCallback : DiffUtil.ItemCallback<InterviewVideoItem>() {
    override fun areItemsTheSame(oldItem: InterviewVideoItem, newItem: InterviewVideoItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: InterviewVideoItem, newItem: InterviewVideoItem): Boolean {
        return oldItem == newItem
    }
}
