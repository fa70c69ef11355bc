/*
 * Shows each JobData as a CheckBox built in code, with no layout file; the tick mirrors
 * job.selected and a tap is passed to listener.
 */
package ro.cyvivan.app.modules.candidate.jobList.adapter

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ro.cyvivan.app.entity.JobData

/** Jobs to pick from, each a check box with the job's title and company; a tap tells [listener]. */
class JobListAdapter : ListAdapter<JobData, RecyclerView.ViewHolder>(JobDataDiffCallback()) {
    var listener: (JobData) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(CheckBox(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val job = getItem(position)
        (holder.itemView as CheckBox).apply {
            // A missing title or company is left out; with both, they sit on two lines.
            text = listOfNotNull(job.title, job.companyName).joinToString("\n")
            isChecked = job.selected
            // The tap toggles the box at once, but a rebind sets it back from job.selected.
            setOnClickListener { listener(job) }
        }
    }
}
