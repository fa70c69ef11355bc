package ro.cyvivan.app.modules.company.resumeListFilter.view

import android.app.Activity
import android.view.View
import ro.cyvivan.app.components.helpers.filters.contract.FilterInterface
import ro.cyvivan.app.entity.company.CvFilter
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.common.filters.adapter.FilterChipAdapter

/**
 * Callbacks of [DomainFilterActivity]: mode 0 shows the loaded list, mode 1 saves the
 * selection and closes the screen, any other mode toggles the clicked item.
 */
class DomainFilterCallback(val activity: DomainFilterActivity, val mode: Int) : Function1<Any?, Unit> {
	override fun invoke(p1: Any?) {
		when (mode) {
			0 -> {
				val items = p1 as java.util.ArrayList<GeneralData>?
				val adapter = FilterChipAdapter()
				adapter.itemClickListener = DomainFilterCallback(activity, 2)
				activity.domainListAdapter = adapter
				activity.binding.filterList.adapter = activity.domainListAdapter
				activity.domainListAdapter.submitList(items?.map { it.copy() }, null)
			}
			1 -> {
				p1 as View
				val viewModel = activity.viewModel
				val filters = viewModel.savedFilters
				// This saves the list built up by the toggles on this screen.
				filters.domains = viewModel.domains
				(viewModel.filterHelper as FilterInterface<CvFilter>).saveFilters(filters)
				activity.setResult(Activity.RESULT_OK)
				activity.finish()
			}
			else -> {
				val domain = p1 as GeneralData
				val viewModel = activity.viewModel
				val liveData = viewModel.liveData
				domain.selected = !domain.selected
				// The domain is added when domains holds no entry with its id, otherwise removed (ids:
				// the list shows copies and the flag just changed).
				if (viewModel.domains.none { it.id == domain.id }) {
					viewModel.domains.add(domain)
				} else {
					viewModel.domains.removeAll { it.id == domain.id }
				}
				activity.invalidateOptionsMenu()
				// rebuild the list with the toggled item in place of its old entry
				val items = java.util.ArrayList<GeneralData>()
				// A null value leads to an empty list being posted.
				val size = liveData.value?.size ?: 0
				for (index in 0 until size) {
					// Entries are matched by id. The clicked object replaces the old entry, so the
					// live data then holds that instance.
					if (liveData.value?.get(index)?.id == domain.id) {
						items.add(domain)
					} else {
						items.add(liveData.value?.get(index) ?: GeneralData())
					}
				}
				liveData.postValue(items)
			}
		}
	}
}
