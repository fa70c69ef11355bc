/*
 * Routes the order-by screen's actions by a fixed kind. Kind 0 builds a single selection adapter
 * from the sort options and wires its item listener to a kind 2 handler. Kind 1 returns OK and
 * closes the screen, and any other kind saves the clicked option as the sort. Kind 0 has to run
 * before clicks can reach the save branch.
 */
package ro.cyvivan.app.modules.candidate.jobList.filters.view

import android.app.Activity
import ro.cyvivan.app.components.helpers.filters.CandidateJobFilterHelper
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.candidate.jobList.filters.viewModel.SortViewModel
import ro.cyvivan.app.modules.common.filters.adapter.SingleSelectionAdapter

/**
 * Actions of [OrderByFilterActivity]; [kind] selects the action.
 */
class OrderByHandler(private val activity: OrderByFilterActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                val orderBy = it as ArrayList<GeneralData>?

                val groupAdapter = SingleSelectionAdapter()
                // Item clicks on this adapter arrive at the save branch below with the clicked
                // GeneralData.
                groupAdapter.setListener(OrderByHandler(activity, 2))
                activity.sortListAdapter = groupAdapter
                activity.binding.sortList.adapter = activity.sortListAdapter
                activity.sortListAdapter.submitList(orderBy?.map {
                    // Each item is copied, so the adapter's list does not share item objects with
                    // the source list. A null options list is submitted as null.
                    it.copy()
                }, null)
            }
            1 -> {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            else -> {
                val item = it as GeneralData

                (activity.viewModel as SortViewModel).run {
                    val search = savedFilters
                    // An item without an id falls back to the helper's default sort.
                    search.sort = item.id ?: CandidateJobFilterHelper.defaultSort

                    val value = sortOptionsLiveData.value ?: arrayListOf()
                    // selectSort gets the current options, or an empty list if none have loaded,
                    // before the search is saved.
                    selectSort(value)
                    filterHelper.saveFilters(search)
                }
            }
        }
    }
}
