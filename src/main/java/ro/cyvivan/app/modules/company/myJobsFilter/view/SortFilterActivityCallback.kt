/*
 * Dispatches sort-screen events by kind. Kind 0 builds a single-selection adapter from the posted
 * sort options, kind 1 handles the back button, and any other kind applies a tapped option as the
 * saved sort. Kind 0 sends its adapter's clicks back to kind 2, so each tap re-marks the options
 * and saves the search.
 */
package ro.cyvivan.app.modules.company.myJobsFilter.view

import android.view.View
import ro.cyvivan.app.components.helpers.filters.CompanyJobFilterHelper
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.common.filters.adapter.SingleSelectionAdapter

class SortFilterActivityCallback(private val activity : SortFilterActivity, private val kind : Int) : Function1<Any?, Unit> {
	override fun invoke(param : Any?) : Unit = when(kind) {
		0 -> run {
			val sortOptions = param as ArrayList<GeneralData>?
			activity.sortListAdapter = SingleSelectionAdapter().apply {
				this.itemClickListener = SortFilterActivityCallback(activity, 2)
			}
			activity.binding.filterList.adapter = activity.sortListAdapter
			// Submits copies made with copy(), not the view model's own objects.
			activity.sortListAdapter.submitList(sortOptions?.map {it.copy()}, null)
		}
		1 -> run {
			val it = param as View
			activity.handleBackPress()
		}
		else -> run {
			val it = param as GeneralData
			with(activity.viewModel) {
				// A null id falls back to the helper's default sort.
				jobSearch.sort = it.id ?: CompanyJobFilterHelper.defaultSort
				updateSortOptions(sortOptionsLiveData.value ?: arrayListOf())
				filterHelper.saveFilters(jobSearch)
			}
		}
	}
}
