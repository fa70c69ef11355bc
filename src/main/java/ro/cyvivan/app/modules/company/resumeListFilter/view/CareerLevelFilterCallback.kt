package ro.cyvivan.app.modules.company.resumeListFilter.view

import android.app.Activity
import android.view.View
import ro.cyvivan.app.components.helpers.filters.contract.FilterInterface
import ro.cyvivan.app.entity.company.CvFilter
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.common.filters.adapter.FilterChipAdapter

/**
 * Callbacks of [CareerLevelFilterActivity]: mode 0 shows the loaded list, mode 1 saves the
 * selection and closes the screen, any other mode toggles the clicked item.
 */
class CareerLevelFilterCallback(val activity: CareerLevelFilterActivity, val mode: Int) : Function1<Any?, Unit> {
	override fun invoke(p1: Any?) {
		when (mode) {
			0 -> {
				val items = p1 as java.util.ArrayList<GeneralData>?
				val adapter = FilterChipAdapter()
				adapter.itemClickListener = CareerLevelFilterCallback(activity, 2)
				activity.careerListAdapter = adapter
				activity.binding.filterList.adapter = activity.careerListAdapter
				activity.careerListAdapter.submitList(items?.map { it.copy() }, null)
			}
			1 -> {
				p1 as View
				val viewModel = activity.viewModel
				val filters = viewModel.savedFilters
				filters.careerLevels = viewModel.careerLevels
				(viewModel.filterHelper as FilterInterface<CvFilter>).saveFilters(filters)
				activity.setResult(Activity.RESULT_OK)
				activity.finish()
			}
			else -> {
				val careerLevel = p1 as GeneralData
				val viewModel = activity.viewModel
				val liveData = viewModel.liveData
				careerLevel.selected = !careerLevel.selected
				// The item is added when careerLevels holds no entry with its id, otherwise removed.
				// Ids, not equals: the list shows copies and the flag just changed.
				if (viewModel.careerLevels.none { it.id == careerLevel.id }) {
					viewModel.careerLevels.add(careerLevel)
				} else {
					viewModel.careerLevels.removeAll { it.id == careerLevel.id }
				}
				activity.invalidateOptionsMenu()
				// rebuild the list with the toggled item in place of its old entry
				val items = java.util.ArrayList<GeneralData>()
				// A null value leads to an empty list being posted.
				val size = liveData.value?.size ?: 0
				for (index in 0 until size) {
					// Entries are matched by id and replaced with the clicked object, so the live
					// data then holds that instance.
					if (liveData.value?.get(index)?.id == careerLevel.id) {
						items.add(careerLevel)
					} else {
						// GeneralData() stands in only for a null value or element.
						items.add(liveData.value?.get(index) ?: GeneralData())
					}
				}
				liveData.postValue(items)
			}
		}
	}
}
