/*
 * Shows a message's job list as a horizontal row. bind builds the inner BiaJobListAdapter once,
 * points its callbacks at the current message and submits job cards plus an optional closing item.
 * The creator must assign binding before the first bind because it is lateinit. jobListHelper must
 * also be set by then, because it is forced with !!.
 */
package ro.cyvivan.app.modules.common.bia.adapter.viewholder

import ro.cyvivan.app.modules.common.bia.adapter.AdapterItem

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ro.cyvivan.androidapp.databinding.RecentApplicationsBinding
import ro.cyvivan.app.entity.openapi.BiaMessage
import ro.cyvivan.app.modules.candidate.jobList.filters.view.CallbackDispatcher
import ro.cyvivan.app.modules.candidate.jobList.helper.JobActionHelper
import ro.cyvivan.app.modules.common.bia.adapter.BiaJobListAdapter
import ro.cyvivan.app.modules.common.bia.adapter.JobItem
import ro.cyvivan.app.modules.common.bia.adapter.PlaceholderAdapterItem

class JobListViewHolder(
    view: View,
) : BiaMessageViewHolder(view) {

    lateinit var binding : RecentApplicationsBinding
    lateinit var jobDataListAdapter: BiaJobListAdapter
    var jobListHelper: JobActionHelper? = null

    override fun bind(item: Any) {

        val message = item as BiaMessage
        message.jobList.size
        org.hamcrest.TimberLog.d()

        // The inner adapter is created once per holder. Its callbacks are set on every bind
        // with the current message.
        if (!::jobDataListAdapter.isInitialized) {

            // Throws NullPointerException here if jobListHelper is still null on the first bind.
            // Later binds reuse the adapter and never read it again.
            jobDataListAdapter = BiaJobListAdapter(jobListHelper!!)
        }
        jobDataListAdapter.apply {
            filterView = CallbackDispatcher(7, this@JobListViewHolder, message)
            selectionState = androidx.compose.foundation.text.input.internal.selection.CardAndTabCallbacks(
                7,
                this@JobListViewHolder,
                message
            )
        }

        // Unlike in ResumeListViewHolder, the adapter and a fresh LinearLayoutManager are set on
        // every bind.
        binding.applicationsList.apply {
            adapter = jobDataListAdapter
            layoutManager = LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                false
            )
        }

        val jobs = message.jobList
        val searchRequest = message.response_metadata?.customData?.jobSearchRequest
        // Job cards, followed by a closing item when the reply carries a search request
        val items = ArrayList<AdapterItem>()
        // Example: three jobs with a non-null jobSearchRequest give four items, with the
        // placeholder last. No jobs and no request give an empty list.
        items.addAll(jobs.map { JobItem(it) })
        if (searchRequest != null) {
            items.add(PlaceholderAdapterItem.INSTANCE)
        }
        jobDataListAdapter.differ.submitList(items)
    }
}
