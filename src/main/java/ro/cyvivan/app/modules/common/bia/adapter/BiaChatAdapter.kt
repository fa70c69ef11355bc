/*
 * Renders the chat as BiaMessage rows, each shown with one of eight layouts chosen by its type
 * string. getItemViewType turns the current row's type into an integer. onCreateViewHolder
 * inflates the matching layout, checks that the child views it needs exist, wraps them in a
 * binding and hands that to a holder class for that kind of row. The rows live in an
 * AsyncListDiffer matched by BiaMessageDiffCallback, which getDiffer exposes. In the code shown,
 * only JobListViewHolder receives the JobActionHelper passed to the constructor.
 */
package ro.cyvivan.app.modules.common.bia.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityActivationServiceListsBinding
import ro.cyvivan.androidapp.databinding.ConstraintImageTextBinding
import ro.cyvivan.androidapp.databinding.HumanMessageBinding
import ro.cyvivan.androidapp.databinding.RecentApplicationsBinding
import ro.cyvivan.androidapp.databinding.SelectionItemBinding
import ro.cyvivan.app.entity.openapi.BiaMessage
import ro.cyvivan.app.modules.candidate.jobList.helper.JobActionHelper
import ro.cyvivan.app.modules.common.bia.adapter.viewholder.JobListViewHolder
import ro.cyvivan.app.modules.common.bia.adapter.viewholder.MessageViewHolder
import ro.cyvivan.app.modules.common.bia.adapter.viewholder.ResumeListViewHolder
import ro.cyvivan.app.modules.common.bia.adapter.viewholder.SuccessStoryViewHolder
import ro.cyvivan.app.modules.common.bia.adapter.viewholder.ViewResultsViewHolder
import ro.cyvivan.components.recyclerviewV2.adapter.BaseListAdapter

class BiaChatAdapter(
    jobActionsHelper: JobActionHelper
) : BaseListAdapter<BiaMessage>() {

    //bestie
    private lateinit var headerBiaChatBinding: ConstraintImageTextBinding

    //loading
    private lateinit var loadingBiaChatBinding: ActivityActivationServiceListsBinding
    /**
     * Each of these lateinit fields is reassigned whenever onCreateViewHolder builds a holder of
     * its kind. It therefore points only at the most recently created row's binding, not at any
     * particular position. Reading one before a holder of that kind exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var humanBiaChatBinding: HumanMessageBinding
    /**
     * The AI row reuses HumanMessageBinding, but builds it by hand over the AI layout instead of
     * through inflateHumanMessage.
     */
    private lateinit var aiBiaChatBinding: HumanMessageBinding
    private lateinit var jobListBiaChatBinding: RecentApplicationsBinding
    private lateinit var resumeSearchFiltersBinding: SelectionItemBinding
    private lateinit var resumeListBiaChatBinding: RecentApplicationsBinding
    private lateinit var successStoryListBiaChatBinding: RecentApplicationsBinding

    /**
     * Kept only so that onCreateViewHolder can attach it to each JobListViewHolder.
     */
    private val actionsHelper = jobActionsHelper

    /**
     * Diffs each submitted list off the main thread with BiaMessageDiffCallback, where rows match
     * by id, and sends the resulting insert, remove, move and change updates to this adapter.
     */
    private val differ = AsyncListDiffer(this, BiaMessageDiffCallback())

    /**
     * Override that lets code in BaseListAdapter reach this same differ instance, so the base
     * class and getItemViewType read the same current list.
     */
    override fun getDiffer(): AsyncListDiffer<BiaMessage> {
        return differ
    }
    override fun getItemViewType(position: Int): Int {
        // Maps the row's type string to a view type. For example, "resume_list" gives 7, which
        // onCreateViewHolder inflates as item_bia_chat_resume_list. Any type not listed falls back
        // to 2 and is shown with the human message layout. No type maps to 6, and "job_search"
        // gets 5, which is the resume search filters layout.
        return when (differ.currentList[position].type) {
            "header" -> 0
            "loading" -> 1
            "human" -> 2
            "ai" -> 3
            "job_list" -> 4
            "job_search" -> 5
            "resume_list" -> 7
            "success_story_list" -> 8
            else -> 2
        }
    }
    /**
     * Every branch except the human one inflates with attachToRoot false, because RecyclerView
     * adds the item view itself. It then looks up the views the binding needs and throws
     * NullPointerException naming the missing resource id if one is absent. Finally it casts the
     * root to the container type the binding expects, which throws ClassCastException if the
     * layout's root is a different type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_bia_chat_ai_message, parent, false)
                // The reload chip is looked up only so that a layout without it fails here; the
                // view found is not kept.
                ViewBindings.findChildViewById<Chip>(view, R.id.reload_search)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.reload_search))
                val aiText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_ai_text)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_ai_text))
                aiBiaChatBinding = HumanMessageBinding(view as LinearLayout, aiText, 0)
                // The holder's binding property is set in apply right after construction, so it is
                // in place before the first bind.
                MessageViewHolder(aiBiaChatBinding.root, 0).apply { binding = aiBiaChatBinding }
            }
            2 -> {
                humanBiaChatBinding = HumanMessageBinding.inflateHumanMessage(LayoutInflater.from(parent.context), parent)
                MessageViewHolder(humanBiaChatBinding)
            }
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_bia_chat_header, parent, false)
                val subtitle = ViewBindings.findChildViewById<TextView>(view, R.id.bestie_subtitle)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bestie_subtitle))
                val title = ViewBindings.findChildViewById<TextView>(view, R.id.bestie_title)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bestie_title))
                val image = ViewBindings.findChildViewById<ImageView>(view, R.id.img_bestie)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.img_bestie))
                // The header row needs the subtitle, the title and the image all present; a
                // missing one stops creation with the resource name in the message.
                headerBiaChatBinding = ConstraintImageTextBinding(view as ConstraintLayout, subtitle, title, image, 1)
                MessageViewHolder(headerBiaChatBinding.root, 1).apply { binding = headerBiaChatBinding }
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_bia_chat_loading, parent, false)
                val dot1 = ViewBindings.findChildViewById<View>(view, R.id.dot1)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dot1))
                val dot2 = ViewBindings.findChildViewById<View>(view, R.id.dot2)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dot2))
                val dot3 = ViewBindings.findChildViewById<View>(view, R.id.dot3)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dot3))
                val loadingDots = ViewBindings.findChildViewById<LinearLayout>(view, R.id.loading_dots)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.loading_dots))
                // All three dots and their loading_dots container must exist before the loading
                // row's binding is built over its root LinearLayout.
                loadingBiaChatBinding = ActivityActivationServiceListsBinding(view as LinearLayout, dot1, dot2, dot3, loadingDots, 13)
                MessageViewHolder(loadingBiaChatBinding.root, 3).apply { binding = loadingBiaChatBinding }
            }
            4 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_bia_chat_job_list, parent, false)
                val jobList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_job_list)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rv_job_list))
                jobListBiaChatBinding = RecentApplicationsBinding(view as LinearLayout, jobList, 5)
                // This is the one place the constructor's helper is passed on. It is set together
                // with the binding inside apply.
                JobListViewHolder(jobListBiaChatBinding.root).apply { this.jobListHelper = actionsHelper; binding = jobListBiaChatBinding }
            }
            7 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_bia_chat_resume_list, parent, false)
                // load_more is checked for presence only. ResumeListViewHolder receives just the
                // binding, which wraps the inner resume RecyclerView.
                ViewBindings.findChildViewById<MaterialButton>(view, R.id.load_more)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.load_more))
                val resumeList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_resume_list)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rv_resume_list))
                resumeListBiaChatBinding = RecentApplicationsBinding(view as LinearLayout, resumeList, 6)
                ResumeListViewHolder(resumeListBiaChatBinding)
            }
            8 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_bia_chat_success_story, parent, false)
                val successStoryList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_success_story_list)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rv_success_story_list))
                // The success story row wraps its inner RecyclerView in the same binding class as
                // the job and resume lists.
                successStoryListBiaChatBinding = RecentApplicationsBinding(view as LinearLayout, successStoryList, 7)
                SuccessStoryViewHolder(successStoryListBiaChatBinding)
            }
            5 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_bia_chat_resume_search_filters, parent, false)
                val viewResults = ViewBindings.findChildViewById<TextView>(view, R.id.view_results)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.view_results))
                // Serves "job_search" rows, since getItemViewType maps that type to 5; the layout
                // must contain view_results.
                resumeSearchFiltersBinding = SelectionItemBinding(view as ConstraintLayout, viewResults, 2)
                ViewResultsViewHolder(resumeSearchFiltersBinding.root).apply { binding = resumeSearchFiltersBinding }
            }
            else -> {
                // getItemViewType returns only the values handled above, so this branch is not
                // reached from this adapter; it falls back to the human layout like type 2.
                humanBiaChatBinding = HumanMessageBinding.inflateHumanMessage(LayoutInflater.from(parent.context), parent)
                MessageViewHolder(humanBiaChatBinding)
            }
        }
    }
}
