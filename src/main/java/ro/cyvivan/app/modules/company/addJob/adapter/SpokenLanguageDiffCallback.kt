/*
 * Keys rows by language, so an entry that keeps its language but changes any other field is
 * rebound in place. Two entries with the same language look to the differ like the same row.
 */
package ro.cyvivan.app.modules.company.addJob.adapter

import androidx.recyclerview.widget.DiffUtil

import ro.cyvivan.app.entity.openapi.SpokenLanguageRead

class SpokenLanguageDiffCallback : DiffUtil.ItemCallback<SpokenLanguageRead>() {
    override fun areItemsTheSame(oldItem: SpokenLanguageRead, newItem: SpokenLanguageRead) = oldItem.language == newItem.language
    override fun areContentsTheSame(oldItem: SpokenLanguageRead, newItem: SpokenLanguageRead) = oldItem == newItem
}
