/*
 * Tells DiffUtil that two comments are the same row when their ids match, and unchanged when they
 * are equal.
 */
package ro.cyvivan.app.modules.company.cvView.adapter

import androidx.recyclerview.widget.DiffUtil

import ro.cyvivan.app.entity.company.Comment

class CommentDiffCallback : DiffUtil.ItemCallback<Comment>() {
  /**
   * Two comments whose ids are both null also count as the same row.
   */
  override fun areItemsTheSame(oldItem: Comment, newItem: Comment) =
    oldItem.id == newItem.id

  override fun areContentsTheSame(oldItem: Comment, newItem: Comment) =
    oldItem == newItem
}
