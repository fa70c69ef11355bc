/*
 * Handles taps on a saved job-search row by passing the row's alert and an action code to the
 * adapter's itemLongClickListener. The search action also stores the alert's jobSearch as the
 * current filters.
 */
package ro.cyvivan.app.modules.common.settings.adapter.viewholder

import android.view.View
import ro.cyvivan.app.components.helpers.filters.contract.FilterInterface
import ro.cyvivan.app.entity.candidate.JobSearch
import ro.cyvivan.app.entity.candidate.JobSearchAlert
import ro.cyvivan.app.modules.common.settings.adapter.SavedSearchesAdapter

// Mode 0 reports action 50 (edit); any other mode reports action 51 (search) and saves the filters
internal class JobSearchClickListener(
	private val holder: JobSearchViewHolder,
	private val alert: JobSearchAlert,
	private val mode: Int
) : (View) -> Unit {
	/**
	 * The adapter is read from holder.bindingAdapter when the tap happens, not when the row was
	 * bound.
	 */
	override fun invoke(view: View) {
		// Any mode other than 0, for example 2, takes the else branch, so it also sends 51 and
		// saves.
		when (mode) {
			0 -> {
				with(holder.bindingAdapter as SavedSearchesAdapter) {
					itemLongClickListener?.invoke(alert, 50)
				}
			}
			else -> {
				with(holder.bindingAdapter as SavedSearchesAdapter) {
					itemLongClickListener?.invoke(alert, 51)
					(holder.candidateJobFilterHelper as FilterInterface<JobSearch>)
						.saveFilters(alert.jobSearch)
				}
			}
		}
	}
}
