/*
 * Loads domains into domainListAdapter when action is 0. Any other action writes
 * viewModel.selectedDomains into the saved filters, saves them and finishes with RESULT_OK.
 */
package ro.cyvivan.app.modules.candidate.jobList.filters.view

import android.app.Activity
import ro.cyvivan.app.entity.company.GeneralData

class DomainFilterCallback(val activity: DomainFilterActivity, val action: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                // The cast targets List, so any list implementation is accepted, and a null
                // payload stays null through the safe map call below.
                val list: List<GeneralData>? = p1 as List<GeneralData>?
                val copy: List<GeneralData>? = list?.map { it.copy() }
                activity.domainListAdapter.submitList(copy, null)
            }
            else -> {
                // Persist the domain selection and close the screen
                val viewModel = activity.viewModel
                val filters = viewModel.savedFilters
                // The stored selection comes from the view model, not from the adapter's items.
                filters.domain = viewModel.selectedDomains
                viewModel.filterHelper.saveFilters(filters)
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }
}
