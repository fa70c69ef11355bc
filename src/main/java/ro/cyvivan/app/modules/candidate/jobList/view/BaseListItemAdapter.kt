/*
 * Paged job cards for the main lists, and the footer row that shows how a page load is going.
 * PagingDataAdapter diffs incoming pages with JobDataDiffCallback and hands each loaded JobData to
 * a card holder. A tap on a card asks the hosting BaseListActivity to open that job.
 * LoadStateAdapter builds its row in code and, on each load state change, shows either the
 * progress bar or the error with a retry button that calls the lambda it was given.
 */
package ro.cyvivan.app.modules.candidate.jobList.view

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.SmallJobCardBinding
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.modules.candidate.jobList.adapter.JobDataDiffCallback
import ro.cyvivan.app.modules.candidate.jobList.adapter.viewholder.JobDataViewHolder
import ro.cyvivan.app.modules.candidate.jobList.helper.JobActionHelper

/**
 * Base of the 7.13 main lists' paged adapters: the job cards (a tap opens the job with its detail)
 * and [LoadStateAdapter], the row the lists show while a page loads or after it failed.
 */
abstract class BaseListItemAdapter : PagingDataAdapter<JobData, JobDataViewHolder>(JobDataDiffCallback()) {

    /**
     * The context is cast to Activity for JobActionHelper, so the list must sit in an Activity
     * context or this cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JobDataViewHolder =
        JobDataViewHolder(
            SmallJobCardBinding.inflate(LayoutInflater.from(parent.context), parent),
            JobActionHelper(parent.context as Activity),
            false
        )

    override fun onBindViewHolder(holder: JobDataViewHolder, position: Int) {
        // A null item, a placeholder not yet loaded, is left unbound.
        val job = getItem(position) ?: return
        holder.bind(job)
        // The listener is set again on every bind, so a recycled card opens the job it now shows;
        // outside a BaseListActivity the tap does nothing.
        holder.itemView.setOnClickListener { (it.context as? BaseListActivity)?.openJob(job) }
    }

    /** A progress bar while a page loads; the error and a retry button ([retry]) after it failed. */
    class LoadStateAdapter(private val retry: () -> Unit) : androidx.paging.LoadStateAdapter<LoadStateAdapter.Holder>() {

        class Holder(val root: LinearLayout) : RecyclerView.ViewHolder(root) {
            val progress = ProgressBar(root.context).also { root.addView(it) }
            val message = TextView(root.context).also { root.addView(it) }
            val retry = Button(root.context).apply { setText(R.string.msg_retry) }.also { root.addView(it) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): Holder =
            Holder(LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })

        /**
         * Loading shows only the progress bar, Error shows only the message and retry button, and
         * NotLoading hides all three. An error with no message, or no error at all, falls back to
         * the generic text.
         */
        override fun onBindViewHolder(holder: Holder, loadState: LoadState) {
            holder.progress.isVisible = loadState is LoadState.Loading
            holder.message.isVisible = loadState is LoadState.Error
            holder.retry.isVisible = loadState is LoadState.Error
            holder.message.text = (loadState as? LoadState.Error)?.error?.message
                ?: holder.root.context.getString(R.string.msg_something_wrong)
            holder.retry.setOnClickListener { retry() }
        }
    }
}
