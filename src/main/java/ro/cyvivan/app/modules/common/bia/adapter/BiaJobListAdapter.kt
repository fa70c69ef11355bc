/*
 * Shows a chat message's job results as small job cards, with any item that is not a JobItem shown
 * as a load-more card. The list lives in a public AsyncListDiffer using BiaItemDiffCallback, so
 * callers submit lists through differ, and the item count, view types and binding all read
 * differ.currentList. JobItem rows bind their JobData to a JobCardViewHolder that carries the
 * JobActionHelper.
 */
package ro.cyvivan.app.modules.common.bia.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.SelectionItemBinding
import ro.cyvivan.androidapp.databinding.SmallJobCardBinding
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.activity.ActionDispatchFunction
import ro.cyvivan.app.modules.candidate.jobList.filters.view.CallbackDispatcher
import ro.cyvivan.app.modules.candidate.jobList.helper.JobActionHelper
import ro.cyvivan.app.modules.common.bia.adapter.viewholder.JobCardViewHolder
import ro.cyvivan.app.modules.common.bia.adapter.viewholder.LoadMoreViewHolder

class BiaJobListAdapter(
    jobDataActionHelper: JobActionHelper
) : ChatJobDataListAdapter() {

    private val actionsHelper = jobDataActionHelper

    /** Runs when the list's load-more card is tapped. */
    var callback: (() -> Unit)? = null

    /**
     * Public so callers can submit new lists directly; getItemCount follows each list once its
     * diff has been applied.
     */
    val differ = AsyncListDiffer(this, BiaItemDiffCallback())

    override fun getItemViewType(position: Int): Int {
        val currentItem = differ.currentList[position]
        // Any item that is not a JobItem, such as a placeholder, maps to 1, so this method only
        // produces 0 or 1.
        return when (currentItem) {
            is JobItem -> 0
            else -> 1
        }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * The casts below hold because getItemViewType and onCreateViewHolder agree: a JobItem
     * position always gets a JobCardViewHolder, and every other position gets a
     * LoadMoreViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = differ.currentList[position]) {
            is JobItem -> (holder as JobCardViewHolder).bindJob(item.jobData)
            else -> {
                val loadMoreHolder = holder as LoadMoreViewHolder
                // The click listener is set again on every bind, replacing the one left from the
                // holder's previous position.
                loadMoreHolder.binding.contentView.setSafeOnClickListener { ActionDispatchFunction(loadMoreHolder, 22)(it) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val v = SmallJobCardBinding.inflate(LayoutInflater.from(parent.context), parent)
                // Each job card holder gets the action helper and its binding in apply, before it
                // is first bound.
                JobCardViewHolder(v.root).apply { this.jobHelper = actionsHelper; this.binding = v }
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_job_load_more, parent, false)
                val loadMore = ViewBindings.findChildViewById<TextView>(view, R.id.load_more)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.load_more))
                val binding = SelectionItemBinding(view as MaterialCardView, loadMore, 3)
                // The holder is built with the binding and an action object created over this
                // adapter.
                LoadMoreViewHolder(binding, com.stripe.hcaptcha.webview.ScreenActionLambdas(this, 29))
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }
}
