/*
 * Matches studies by id to decide which rows moved or changed, and rebinds a matched row only when
 * old and new are not equal under ==.
 */
package ro.cyvivan.app.modules.candidate.editCv.adapter

import androidx.recyclerview.widget.DiffUtil

import ro.cyvivan.app.entity.company.CvViewEducation

class EducationDiffCallback : DiffUtil.ItemCallback<CvViewEducation>() {
    override fun areItemsTheSame(oldItem: CvViewEducation, newItem: CvViewEducation): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: CvViewEducation, newItem: CvViewEducation): Boolean {
        return oldItem == newItem
    }
}
