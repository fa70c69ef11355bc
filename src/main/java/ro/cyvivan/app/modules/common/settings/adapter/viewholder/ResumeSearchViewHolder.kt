/*
 * Fills a saved résumé-search row. ResumeFilterHelper builds the title from the alert's
 * resumeSearch and the row's context, the active flag picks the status label, and both buttons get
 * ResumeSearchClickListener instances tied to this holder.
 */
package ro.cyvivan.app.modules.common.settings.adapter.viewholder

import android.view.View
import android.widget.TextView
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityActivationServiceListsBinding
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.extensions.show
import ro.cyvivan.app.components.helpers.filters.ResumeFilterHelper
import ro.cyvivan.app.entity.company.ResumeSearchAlert
import ro.cyvivan.components.recyclerviewV2.adapter.BaseViewHolder

internal class ResumeSearchViewHolder(
	val binding: ActivityActivationServiceListsBinding,
	val resumeFilterHelper: ResumeFilterHelper
) : BaseViewHolder<Any>(binding.root) {

	/**
	 * Because of this cast, only ResumeSearchAlert items may be bound here; any other type throws
	 * ClassCastException.
	 */
	override fun bind(item: Any) {
		val savedSearch = item as ResumeSearchAlert

		val title = binding.recyclerViewAgencySection as TextView
		val searchButton = binding.fabSave as View
		val editButton = binding.bottomSpacing

		title.text =
			resumeFilterHelper.buildSearchTitle(
				savedSearch.resumeSearch, itemView.context
			)

		(binding.close as TextView).text = if (savedSearch.active) {
			itemView.context.getString(R.string.global_label_active)
		} else {
			itemView.context.getString(R.string.global_label_inactive)
		}
		editButton.show()
		searchButton.show()
		// Listeners are rebuilt on each bind so they carry this row's alert; edit uses mode 0 and
		// search uses mode 1.
		editButton.setSafeOnClickListener(ResumeSearchClickListener(this, savedSearch, 0))
		searchButton.setSafeOnClickListener(ResumeSearchClickListener(this, savedSearch, 1))
	}
}
