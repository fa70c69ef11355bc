/*
 * Matches mini-interview answers by their question text rather than an id, so two answers to the
 * same question count as one row; any other difference in equality marks that row changed.
 */
package ro.cyvivan.app.modules.company.cvView.adapter

import androidx.recyclerview.widget.DiffUtil

import ro.cyvivan.app.entity.openapi.MiniInterviewAnswer

class MiniInterviewAnswerDiffCallback : DiffUtil.ItemCallback<MiniInterviewAnswer>() {
  override fun areItemsTheSame(oldItem: MiniInterviewAnswer, newItem: MiniInterviewAnswer) =
    oldItem.question == newItem.question

  override fun areContentsTheSame(oldItem: MiniInterviewAnswer, newItem: MiniInterviewAnswer) =
    oldItem == newItem
}
