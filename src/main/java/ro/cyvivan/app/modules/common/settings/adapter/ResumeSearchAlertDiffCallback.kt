/*
 * DiffUtil item callback for ResumeSearchAlert lists: rows match by id, and a matched row is left
 * alone only when equals holds.
 */
package ro.cyvivan.app.modules.common.settings.adapter

import androidx.recyclerview.widget.DiffUtil

import ro.cyvivan.app.entity.company.ResumeSearchAlert

class ResumeSearchAlertDiffCallback : DiffUtil.ItemCallback<ResumeSearchAlert>() {
    override fun areItemsTheSame(oldItem: ResumeSearchAlert, newItem: ResumeSearchAlert): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: ResumeSearchAlert, newItem: ResumeSearchAlert): Boolean {
        // Any difference seen by equals makes DiffUtil rebind the row.
        return oldItem == newItem
    }
}
