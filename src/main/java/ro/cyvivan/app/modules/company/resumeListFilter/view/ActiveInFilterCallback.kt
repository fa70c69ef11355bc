/*
 * Runs the active-in filter screen through one callback class that picks its behaviour from the
 * mode fixed at construction. Mode 0 receives the loaded GeneralData list and builds a
 * single-selection adapter. That adapter's click listener is a mode-2 instance of this class,
 * which marks only the clicked id and keeps the matching item in viewModel.generalData. Mode 1,
 * the save action, copies that id into savedFilters.lastActivity, saves the filters and finishes
 * with RESULT_OK, so clicks must come first for a non-empty id.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.view

import android.app.Activity
import android.view.View
import ro.cyvivan.app.components.helpers.filters.contract.FilterInterface
import ro.cyvivan.app.entity.company.CvFilter
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.common.filters.adapter.SingleSelectionAdapter

/**
 * Callbacks of [ActiveInFilterActivity]: mode 0 shows the loaded list, mode 1 saves the
 * selection and closes the screen, any other mode selects the clicked item.
 */
class ActiveInFilterCallback(val activity: ActiveInFilterActivity, val mode: Int) : Function1<Any?, Unit> {
	override fun invoke(p1: Any?) {
		when (mode) {
			0 -> {
				val items = p1 as java.util.ArrayList<GeneralData>?
				val adapter = SingleSelectionAdapter()
				adapter.itemClickListener = ActiveInFilterCallback(activity, 2)
				activity.activeInListAdapter = adapter
				activity.binding.filterList.adapter = activity.activeInListAdapter
				activity.activeInListAdapter.submitList(items?.map { it.copy() }, null)
			}
			1 -> {
				p1 as View
				val viewModel = activity.viewModel
				val filters = viewModel.savedFilters
				// With no item clicked yet, a null id is stored as an empty string.
				filters.lastActivity = viewModel.generalData.id ?: ""
				(viewModel.filterHelper as FilterInterface<CvFilter>).saveFilters(filters)
				activity.setResult(Activity.RESULT_OK)
				activity.finish()
			}
			else -> {
				val lastActivity = p1 as GeneralData
				val viewModel = activity.viewModel
				val liveData = viewModel.liveData
				val items = liveData.value as java.util.ArrayList<GeneralData>?
				if (items != null) {
					// only the clicked entry stays selected
					items.forEachIndexed { index, item ->
						items[index].selected = item.id == lastActivity.id
						// When several entries share the clicked id, all of them stay selected and
						// the last one ends in generalData.
						if (item.id == lastActivity.id) {
							viewModel.generalData = item
						}
					}
					// The same list instance, edited in place, is posted again.
					liveData.postValue(items)
				}
			}
		}
	}
}
