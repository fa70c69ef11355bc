/*
 * Treats two InterviewQuestion values as the same row when their ids match, and as unchanged only
 * when equals holds. Editing the text under the same id therefore gives a change, not a remove and
 * insert.
 */
package ro.cyvivan.app.modules.company.addJob.adapter

import androidx.recyclerview.widget.DiffUtil

import ro.cyvivan.app.entity.openapi.InterviewQuestion

class InterviewQuestionDiffCallback : DiffUtil.ItemCallback<InterviewQuestion>() {
    override fun areItemsTheSame(oldItem: InterviewQuestion, newItem: InterviewQuestion) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: InterviewQuestion, newItem: InterviewQuestion) = oldItem == newItem
}
