/*
 * Uses the language itself as the row's identity, so two entries for the same language count as
 * one row. A change to any other field is then a content change that rebinds the row, rather than
 * a remove followed by an insert.
 */
package ro.cyvivan.app.modules.candidate.editCv.adapter

import androidx.recyclerview.widget.DiffUtil

import ro.cyvivan.app.entity.openapi.SpokenLanguageRead

class SpokenLanguageDiffCallback : DiffUtil.ItemCallback<SpokenLanguageRead>() {
    override fun areItemsTheSame(oldItem: SpokenLanguageRead, newItem: SpokenLanguageRead): Boolean {
        return oldItem.language == newItem.language
    }

    override fun areContentsTheSame(oldItem: SpokenLanguageRead, newItem: SpokenLanguageRead): Boolean {
        return oldItem == newItem
    }
}
