package ro.cyvivan.app.modules.candidate.jobDetail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import ro.cyvivan.androidapp.databinding.DetailScrollBinding
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.modules.candidate.jobDetail.adapter.viewholder.JobDetailViewHolder
import ro.cyvivan.app.modules.candidate.jobDetail.helper.JobDetailScreenState
import ro.cyvivan.app.modules.common.cvView.helper.CvStatusHelper
import ro.cyvivan.app.modules.common.jobDetail.view.JobDetailView
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

/**
 * The pages of the job detail pager: one JobDetailScreenState a job, matched by jobSlug. A job
 * list (setJobList) sets the pages, keeping the state of jobs already shown; each new state of the
 * view model (updatePage) redraws its job's page (JobDetailViewHolder on the job page layout).
 */
class JobDetailPagerAdapter(private val activity: JobDetailView) : BaseListAdapter<JobDetailScreenState>() {

    private val differ = AsyncListDiffer(this, JobDetailItemDiffCallback())

    override fun getDiffer(): AsyncListDiffer<JobDetailScreenState> = differ

    fun getJobSlugs(): List<String> = getList().map { it.jobSlug }

    /** The pages last set, which the differ may not show yet (its diff runs in the background). */
    private var pending: List<JobDetailScreenState>? = null

    private fun submitPages(pages: List<JobDetailScreenState>) {
        pending = pages
        submitList(pages) { activity.onJobListChanged() }
    }

    fun setJobList(jobs: List<JobData>) {
        val pages = (pending ?: getList()).associateBy { it.jobSlug }
        val states = jobs.mapNotNull { it.slug }.distinct().map { pages[it] ?: JobDetailScreenState(jobSlug = it, isLoading = true) }
        submitPages(states)
    }

    /** Puts the state in place of its job's page; a state of a job not in the pager is dropped. */
    fun updatePage(state: JobDetailScreenState) {
        val list = (pending ?: getList()).toMutableList()
        val index = list.indexOfFirst { it.jobSlug == state.jobSlug }
        if (index >= 0 && list[index] != state) {
            list[index] = state
            submitPages(list)
        }
        activity.invalidateOptionsMenu()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        JobDetailViewHolder(activity, CvStatusHelper, DetailScrollBinding.inflate(LayoutInflater.from(parent.context), parent))
}
