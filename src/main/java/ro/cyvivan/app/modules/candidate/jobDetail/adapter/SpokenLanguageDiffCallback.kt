/*
 * Two languages count as the same row when their names match, and the row is rebound whenever
 * equals reports any difference.
 */
package ro.cyvivan.app.modules.candidate.jobDetail.adapter

import androidx.recyclerview.widget.DiffUtil

import ro.cyvivan.app.entity.openapi.JobDetailSpokenLanguage

class SpokenLanguageDiffCallback : DiffUtil.ItemCallback<JobDetailSpokenLanguage>() {
    override fun areItemsTheSame(oldItem: JobDetailSpokenLanguage, newItem: JobDetailSpokenLanguage): Boolean = oldItem.name == newItem.name

    override fun areContentsTheSame(oldItem: JobDetailSpokenLanguage, newItem: JobDetailSpokenLanguage): Boolean = oldItem == newItem
}
