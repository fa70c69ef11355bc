/*
 * Lets DiffUtil match JobData rows by id and skip rebinding a row only when the old and new
 * objects are equal.
 */
package ro.cyvivan.app.modules.candidate.cvView.adapter

import androidx.recyclerview.widget.DiffUtil
import ro.cyvivan.app.entity.JobData

class JobDataDiffCallback : DiffUtil.ItemCallback<JobData>() {
    override fun areItemsTheSame(oldItem: JobData, newItem: JobData): Boolean =
        oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: JobData, newItem: JobData): Boolean =
        oldItem == newItem
}
