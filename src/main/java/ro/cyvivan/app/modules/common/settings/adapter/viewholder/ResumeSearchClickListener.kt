/*
 * Handles taps on a saved résumé-search row by passing the alert and an action code to
 * SavedSearchAdapter's itemLongClickListener. The search action also stores the alert's
 * resumeSearch as CvFilter filters.
 */
package ro.cyvivan.app.modules.common.settings.adapter.viewholder

import android.view.View
import ro.cyvivan.app.components.helpers.filters.contract.FilterInterface
import ro.cyvivan.app.entity.company.CvFilter
import ro.cyvivan.app.entity.company.ResumeSearchAlert
import ro.cyvivan.app.modules.common.settings.adapter.SavedSearchAdapter

// Mode 0 reports action 50 (edit); any other mode reports action 51 (search) and saves the filters
internal class ResumeSearchClickListener(
	private val holder: ResumeSearchViewHolder,
	private val alert: ResumeSearchAlert,
	private val mode: Int
) : (View) -> Unit {
	override fun invoke(view: View) {
		when (mode) {
			0 -> {
				with(holder.bindingAdapter as SavedSearchAdapter) {
					itemLongClickListener?.invoke(alert, 50)
				}
			}
			else -> {
				// With mode 1, for example, listeners receive (alert, 51) first and resumeSearch
				// is saved afterwards. If no listener is set, the save still runs.
				with(holder.bindingAdapter as SavedSearchAdapter) {
					itemLongClickListener?.invoke(alert, 51)
					(holder.resumeFilterHelper as FilterInterface<CvFilter>)
						.saveFilters(alert.resumeSearch)
				}
			}
		}
	}
}
