/*
 * Opens a date picker for one end of the experience period: type 0 opens it for the start date and
 * any other type for the end date. The stored "yyyy-MM" value is parsed through DateUtil, and the
 * picker is given the title view of the matching field to update.
 */
package ro.cyvivan.app.modules.candidate.jobApplyWizard.view

import android.view.View
import ro.cyvivan.androidapp.databinding.SelectedOptionsBinding
import ro.cyvivan.app.components.util.date.DateUtil

class ExperienceDateClickListener(val activity: JobApplyExperienceActivity, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val startDate = DateUtil.formatStringAsDate(activity.viewModel.start.value, "yyyy-MM")
                val textView = (activity.binding.fourthField as SelectedOptionsBinding).titleView
                activity.showDatePicker(startDate, textView)
            }
            else -> {
                // The end date is shown in thirdField, which matches the field that
                // ExperienceActivityCallback type 7 fills.
                val endDate = DateUtil.formatStringAsDate(activity.viewModel.end.value, "yyyy-MM")
                val textView = (activity.binding.thirdField as SelectedOptionsBinding).titleView
                activity.showDatePicker(endDate, textView)
            }
        }
    }
}
