package ro.cyvivan.app.modules.candidate.jobDetail.adapter

import androidx.recyclerview.widget.DiffUtil

import ro.cyvivan.app.modules.candidate.jobDetail.helper.JobDetailScreenState

class JobDetailItemDiffCallback : DiffUtil.ItemCallback<JobDetailScreenState>() {

    /**
     * Rows are matched by jobSlug, so two states with equal slugs count as the same row.
     */
    override fun areItemsTheSame(oldItem: JobDetailScreenState, newItem: JobDetailScreenState): Boolean = oldItem.jobSlug == newItem.jobSlug

    /**
     * Only these fields trigger a rebind (the owner's stats and actions included, which the
     * employer's page loads after the job, and the similar jobs, which load after it too). A change
     * elsewhere in the state leaves the row as drawn.
     */
    override fun areContentsTheSame(oldItem: JobDetailScreenState, newItem: JobDetailScreenState): Boolean {
        // Flags are compared one by one, and null actions read as null flags.
        val actionsEqual =
            oldItem.jobDetailActions?.liked == newItem.jobDetailActions?.liked &&
                oldItem.jobDetailActions?.disliked == newItem.jobDetailActions?.disliked &&
                oldItem.jobDetailActions?.applied == newItem.jobDetailActions?.applied

        return actionsEqual &&
            oldItem.isLoading == newItem.isLoading &&
            oldItem.jobDetail == newItem.jobDetail &&
            oldItem.triggerAction == newItem.triggerAction &&
            oldItem.errorMessage == newItem.errorMessage &&
            oldItem.applicationStats == newItem.applicationStats &&
            oldItem.jobDetailOwnerActions == newItem.jobDetailOwnerActions &&
            oldItem.similarJobList == newItem.similarJobList && oldItem.totalNrSimilarJobs == newItem.totalNrSimilarJobs
    }
}
