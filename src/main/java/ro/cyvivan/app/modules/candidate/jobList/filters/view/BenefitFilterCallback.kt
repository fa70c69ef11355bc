/*
 * Loads the benefit filter list and saves its outcome, with action choosing the step. When action
 * is 0, it puts the received benefits into benefitListAdapter and adds a remote entry at the top,
 * whose selected flag comes from savedFilters.remote. Any other value copies the adapter's current
 * items into savedFilters.benefits, saves them and finishes with RESULT_OK.
 */
package ro.cyvivan.app.modules.candidate.jobList.filters.view

import android.app.Activity
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.entity.Benefit
import ro.cyvivan.app.entity.candidate.GeneralObject

class BenefitFilterCallback(val activity: BenefitFilterActivity, val action: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                // An empty list is given only the remote option.
                val list: ArrayList<Benefit> = p1 as ArrayList<Benefit>
                val remoteTitle = activity.getString(R.string.header_filter_remote)

                // The remote option is shown as an extra benefit at the top of the list
                if (list.isEmpty() || list[0].name != remoteTitle) {
                    val isRemote = activity.viewModel.savedFilters.remote == 1
                    val remoteFilter =
                        Benefit(
                            id = 99,
                            name = remoteTitle,
                            selected = isRemote
                        )
                    list.add(0, remoteFilter)
                }

                // The adapter receives copies rather than the instances held in the list.
                val copy: List<Benefit> = list.map { it.copy() }
                activity.benefitListAdapter.submitList(copy, null)
            }
            else -> {
                // Persist the benefit selection and close the screen
                val viewModel = activity.viewModel
                val filters = viewModel.savedFilters
                val benefits = ArrayList<GeneralObject>()
                // filterIsInstance skips any non-Benefit items. Every benefit, selected or not, is
                // stored with its flag, the remote entry included, and a null name becomes "".
                for (benefit in activity.benefitListAdapter.getList().filterIsInstance<Benefit>()) {
                    benefits.add(
                        GeneralObject(
                            id = benefit.id,
                            name = benefit.name ?: "",
                            selected = benefit.selected
                        )
                    )
                }
                filters.benefits = benefits
                viewModel.filterHelper.saveFilters(filters)
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }
}
