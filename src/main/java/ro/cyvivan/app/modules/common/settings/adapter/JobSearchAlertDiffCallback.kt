/*
 * DiffUtil item callback for JobSearchAlert lists: rows match by id, and a matched row needs no
 * rebind only when equals holds.
 */
package ro.cyvivan.app.modules.common.settings.adapter

import androidx.recyclerview.widget.DiffUtil

import ro.cyvivan.app.entity.candidate.JobSearchAlert

class JobSearchAlertDiffCallback : DiffUtil.ItemCallback<JobSearchAlert>() {
    override fun areItemsTheSame(oldItem: JobSearchAlert, newItem: JobSearchAlert): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: JobSearchAlert, newItem: JobSearchAlert): Boolean {
        // Any field difference seen by equals marks the row as changed, so it is rebound.
        return oldItem == newItem
    }
}
