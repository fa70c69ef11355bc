/*
 * Lets the differ match interview video items by id and treat an item as unchanged only when it
 * equals its new version, so changed content rebinds the same row.
 */
package ro.cyvivan.app.modules.company.cvView.adapter

import androidx.recyclerview.widget.DiffUtil

import ro.cyvivan.app.entity.openapi.InterviewVideoItem

class InterviewVideoItemDiffCallback : DiffUtil.ItemCallback<InterviewVideoItem>() {
  override fun areItemsTheSame(oldItem: InterviewVideoItem, newItem: InterviewVideoItem) =
    oldItem.id == newItem.id

  override fun areContentsTheSame(oldItem: InterviewVideoItem, newItem: InterviewVideoItem) =
    oldItem == newItem
}
