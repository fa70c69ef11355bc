/*
 * Shows a message's resumes as a horizontal list. The ResumeListAdapter and its layout manager are
 * attached once per holder. Both listeners are rebuilt on every bind, so clicks refer to the
 * message currently shown.
 */
package ro.cyvivan.app.modules.common.bia.adapter.viewholder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ro.cyvivan.androidapp.databinding.RecentApplicationsBinding
import ro.cyvivan.app.entity.openapi.BiaMessage
import ro.cyvivan.app.modules.candidate.jobList.filters.view.CallbackDispatcher
import ro.cyvivan.app.modules.common.bia.adapter.ResumeListAdapter

class ResumeListViewHolder(
    val resumeListBinding: RecentApplicationsBinding,
) : BiaMessageViewHolder(resumeListBinding.root) {
    lateinit var resumeListAdapter: ResumeListAdapter

    override fun bind(item: Any) {
        val message = item as BiaMessage
        // Adapter and layout manager are set up only on the first bind. The listeners
        // are set on every bind with the current message.
        if (!::resumeListAdapter.isInitialized) {
            ResumeListAdapter().apply {
                resumeListAdapter = this
                resumeListBinding.applicationsList.apply {
                    adapter = resumeListAdapter
                    layoutManager = LinearLayoutManager(
                        context,
                        RecyclerView.HORIZONTAL,
                        false
                    )
                }

            }
        }
        // Both callbacks carry 8, this holder and the message. If they were not reset, a reused
        // adapter would route clicks to the previously bound message.
        resumeListAdapter.onResumeClick = CallbackDispatcher(8, this@ResumeListViewHolder, message)
        resumeListAdapter.onResumeAction = androidx.compose.foundation.text.input.internal.selection.CardAndTabCallbacks(
            8,
            this@ResumeListViewHolder,
            message
        )

        resumeListAdapter.submitList(
            message.resumeList, null
        )
    }
}
