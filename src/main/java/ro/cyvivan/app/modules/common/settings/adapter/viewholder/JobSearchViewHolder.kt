/*
 * Fills a saved job-search row. The formatter turns the alert's jobSearch into the title, the
 * active flag picks the status label, and the edit and search buttons get listeners that report
 * back through the adapter.
 */
package ro.cyvivan.app.modules.common.settings.adapter.viewholder

import android.view.View
import android.widget.TextView
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityActivationServiceListsBinding
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.extensions.show
import ro.cyvivan.app.components.helpers.filters.CandidateJobFilterHelper
import ro.cyvivan.app.entity.candidate.JobSearchAlert
import ro.cyvivan.app.modules.common.settings.helper.SavedSearchTitleFormatter
import ro.cyvivan.components.recyclerviewV2.adapter.BaseViewHolder

internal class JobSearchViewHolder(
	val binding: ActivityActivationServiceListsBinding,
	val savedSearchesHelper: SavedSearchTitleFormatter,
	val candidateJobFilterHelper: CandidateJobFilterHelper
) : BaseViewHolder<Any>(binding.root) {

	/**
	 * Items arrive as Any and are cast to JobSearchAlert, so this holder must only be bound with
	 * job-search alerts.
	 */
	override fun bind(item: Any) {
		val savedSearch = item as JobSearchAlert

		val title = binding.recyclerViewAgencySection as TextView
		val searchButton = binding.fabSave as View
		val editButton = binding.bottomSpacing

		title.text = savedSearchesHelper.buildSearchTitle(savedSearch.jobSearch)

		(binding.close as TextView).text = if (savedSearch.active) {
			itemView.context.getString(R.string.global_label_active)
		} else {
			itemView.context.getString(R.string.global_label_inactive)
		}
		editButton.show()
		searchButton.show()
		// New listeners are built on every bind so each one holds the alert shown now; 0 gives the
		// edit code 50 and 1 gives the search code 51.
		editButton.setSafeOnClickListener(JobSearchClickListener(this, savedSearch, 0))
		searchButton.setSafeOnClickListener(JobSearchClickListener(this, savedSearch, 1))
	}
}
