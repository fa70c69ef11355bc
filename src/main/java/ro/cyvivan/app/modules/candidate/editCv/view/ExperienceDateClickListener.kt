/*
 * Opens the activity's date picker for one of the two experience date fields. It parses the stored
 * value with the "yyyy-MM" pattern and passes the matching title view to showDatePicker.
 */
package ro.cyvivan.app.modules.candidate.editCv.view

import android.view.View

import ro.cyvivan.app.components.util.date.DateUtil

class ExperienceDateClickListener(val activity: ExperienceActivity, val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Type 0 targets the end date; every other type, not only 1, falls to the start date
        // branch.
        when (type) {
            0 -> {
                with(activity) {
                    val endDate = DateUtil.formatStringAsDate(viewModel.endDateValue.value, "yyyy-MM")
                    val endView = binding.expEndDate.titleView
                    showDatePicker(endDate, endView)
                }
                return
            }

            else -> {
                with(activity) {
                    val startDate = DateUtil.formatStringAsDate(viewModel.startDateValue.value, "yyyy-MM")
                    val startView = binding.expStartDate.titleView
                    showDatePicker(startDate, startView)
                }
                return
            }
        }
    }
}
