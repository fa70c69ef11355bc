/*
 * Treats two job entries as the same item when their ids match, and as unchanged only when the
 * whole entries compare equal with ==.
 */
package ro.cyvivan.app.modules.candidate.jobList.adapter

import androidx.recyclerview.widget.DiffUtil
import ro.cyvivan.app.entity.JobData

class JobDataDiffCallback : DiffUtil.ItemCallback<JobData>() {

    override fun areItemsTheSame(oldItem: JobData, newItem: JobData): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: JobData, newItem: JobData): Boolean {
        return oldItem == newItem
    }
}
