/*
 * Runs the CV sort screen through one callback class whose mode is fixed at construction. Mode 0
 * shows copies of the loaded options in a single-selection adapter, whose clicks go to a mode-2
 * instance. Each click saves the filters right away, so mode 1 only sets RESULT_OK and closes the
 * screen.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.view

import android.app.Activity
import android.view.View
import ro.cyvivan.app.components.helpers.filters.contract.FilterInterface
import ro.cyvivan.app.entity.company.CvFilter
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.common.filters.adapter.SingleSelectionAdapter

/**
 * Callbacks of [CvSortActivity]: mode 0 shows the loaded list, mode 1 closes the screen,
 * any other mode saves the clicked sort order.
 */
class CvSortCallback(val activity: CvSortActivity, val mode: Int) : Function1<Any?, Unit> {
	override fun invoke(p1: Any?) {
		when (mode) {
			0 -> {
				val items = p1 as java.util.ArrayList<GeneralData>?
				val adapter = SingleSelectionAdapter()
				adapter.itemClickListener = CvSortCallback(activity, 2)
				activity.sortListAdapter = adapter
				activity.binding.filterList.adapter = activity.sortListAdapter
				activity.sortListAdapter.submitList(items?.map { it.copy() }, null)
			}
			1 -> {
				p1 as View
				activity.setResult(Activity.RESULT_OK)
				activity.finish()
			}
			else -> {
				val sort = p1 as GeneralData
				val viewModel = activity.viewModel
				val id = sort.id
				val filters = viewModel.savedFilters
				// A clicked option with a null id leaves the previous sort in place.
				filters.sort = id ?: filters.sort
				// An empty list is passed when liveData holds no value.
				viewModel.markSelected((viewModel.liveData.value as java.util.ArrayList<GeneralData>?) ?: java.util.ArrayList())
				(viewModel.filterHelper as FilterInterface<CvFilter>).saveFilters(filters)
			}
		}
	}
}
