/*
 * Treats two experience entries as one row when their ids match, and skips rebinding that row when
 * old and new are equal under ==.
 */
package ro.cyvivan.app.modules.candidate.editCv.adapter

import androidx.recyclerview.widget.DiffUtil

import ro.cyvivan.app.entity.company.CvViewExperience

class ExperienceDiffCallback : DiffUtil.ItemCallback<CvViewExperience>() {
    override fun areItemsTheSame(oldItem: CvViewExperience, newItem: CvViewExperience): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: CvViewExperience, newItem: CvViewExperience): Boolean {
        return oldItem == newItem
    }
}
