/*
 * Loads career levels into careerListAdapter when action is 0. Any other action writes
 * viewModel.selectedCareerLevels into the saved filters, saves them and finishes with RESULT_OK.
 */
package ro.cyvivan.app.modules.candidate.jobList.filters.view

import android.app.Activity
import ro.cyvivan.app.entity.company.GeneralData

class CareerLevelFilterCallback(val activity: CareerLevelFilterActivity, val action: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                val list: ArrayList<GeneralData>? = p1 as ArrayList<GeneralData>?
                activity.careerListAdapter.submitList(list?.map { it.copy() }, null)
            }
            else -> {
                // Persist the career level selection and close the screen
                val viewModel = activity.viewModel
                val filters = viewModel.savedFilters
                // The stored selection comes from the view model, not from the adapter's items.
                filters.careerLevels = viewModel.selectedCareerLevels
                viewModel.filterHelper.saveFilters(filters)
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }
}
