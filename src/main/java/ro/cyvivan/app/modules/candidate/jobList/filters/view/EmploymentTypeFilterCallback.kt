/*
 * Loads employment types into employmentTypeListAdapter when action is 0. Any other action writes
 * viewModel.selectedEmploymentTypes into the saved filters, saves them and finishes with
 * RESULT_OK.
 */
package ro.cyvivan.app.modules.candidate.jobList.filters.view

import android.app.Activity
import ro.cyvivan.app.entity.company.GeneralData

class EmploymentTypeFilterCallback(val activity: EmploymentTypeFilterActivity, val action: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                // A null payload is passed on as null; otherwise each item is copied before
                // submitList.
                val list: ArrayList<GeneralData>? = p1 as ArrayList<GeneralData>?
                activity.employmentTypeListAdapter.submitList(list?.map { it.copy() }, null)
            }
            else -> {
                // Persist the employment type selection and close the screen
                val viewModel = activity.viewModel
                val filters = viewModel.savedFilters
                // The stored selection comes from the view model, not from the adapter's items.
                filters.employmentType = viewModel.selectedEmploymentTypes
                viewModel.filterHelper.saveFilters(filters)
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }
}
