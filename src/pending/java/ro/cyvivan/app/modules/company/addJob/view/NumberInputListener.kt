/*
 * Parses the salary fields as they are typed, with mode 0 handling the minimum and any other value
 * the maximum. The error is cleared on each change and shown again only when the focused,
 * non-blank text is not a valid Int, e.g. "1.5" or "12k".
 */
package ro.cyvivan.app.modules.company.addJob.view

import com.google.android.material.textfield.MaterialAutoCompleteTextView
import ro.cyvivan.androidapp.R

class NumberInputListener(
    private val mode: Int,
    private val view: MaterialAutoCompleteTextView,
    private val activity: AddEditJobActivity
) : (String) -> Unit {
    override fun invoke(it: String) {
        when (mode) {
            0 -> {
                activity.setMinSalaryError(null)
                if (!it.isBlank() && view.hasFocus()) {
                    try {
                        val vm = activity.viewModel
                        // The minimum is stored and marked as changed, but no refresh or save runs
                        // here.
                        vm.salaryMin = it.toInt()
                        vm.markChanged()
                    } catch (e: NumberFormatException) {
                        activity.setMinSalaryError(activity.getString(R.string.invalid))
                    }
                }
            }
            else -> {
                activity.setMaxSalaryError(null)
                if (!it.isBlank() && view.hasFocus()) {
                    try {
                        val vm = activity.viewModel
                        val max = it.toInt()
                        // A maximum equal to the stored one causes no refresh or save; a new one
                        // refreshes and saves, without calling markChanged.
                        if (max != vm.salaryMax) {
                            vm.salaryMax = max
                            vm.refreshJobData()
                            vm.saveJob()
                        }
                    } catch (e: NumberFormatException) {
                        activity.setMaxSalaryError(activity.getString(R.string.invalid))
                    }
                }
            }
        }
    }
}
