/*
 * Tells the list differ how to match spoken languages between two lists. The language field alone
 * identifies an item, while a change in any of six compared fields marks that item for rebinding.
 */
package ro.cyvivan.app.modules.candidate.jobApplyWizard.adapter

import androidx.recyclerview.widget.DiffUtil

import ro.cyvivan.app.entity.candidate.SpokenLanguage

class SpokenLanguageDiffCallback : DiffUtil.ItemCallback<SpokenLanguage>() {
    override fun areItemsTheSame(oldItem: SpokenLanguage, newItem: SpokenLanguage): Boolean {
        // Two entries with the same language count as one item, so a level change updates that
        // chip in place instead of removing and inserting it.
        return oldItem.language == newItem.language
    }

    override fun areContentsTheSame(oldItem: SpokenLanguage, newItem: SpokenLanguage): Boolean {
        return (oldItem.language == newItem.language &&
                oldItem.name == newItem.name &&
                oldItem.flagUrl == newItem.flagUrl &&
                oldItem.level == newItem.level &&
                oldItem.highlight == newItem.highlight &&
                oldItem.selected == newItem.selected
        )
    }
}
