/*
 * Takes text changes from the job form's fields and writes them into the view model, by mode: 0
 * own apply URL, 1 work schedule, 2 interview stages, any other value vacancies. The secondary
 * constructor fixes the vacancies mode. Every branch writes only while its view has focus, so text
 * set by code while the form is filled is not written back.
 */
package ro.cyvivan.app.modules.company.addJob.view

import androidx.appcompat.widget.AppCompatAutoCompleteTextView

class JobFieldTextListener(
    private val view: AppCompatAutoCompleteTextView,
    private val activity: AddEditJobActivity,
    private val mode: Int
) : (String) -> Unit {

    constructor(activity: AddEditJobActivity, view: AppCompatAutoCompleteTextView) : this(view, activity, 3)

    override fun invoke(input: String) {
        when (mode) {
            0 -> {
                if (view.hasFocus()) {
                    val viewModel = activity.viewModel
                    val ownApplyUrl = viewModel.ownApplyUrl
                    // Comparing first keeps the same text from triggering another refreshJobData.
                    if (ownApplyUrl.value != input) {
                        ownApplyUrl.value = input
                        viewModel.refreshJobData()
                    }
                }
            }
            1 -> {
                if (view.hasFocus()) {
                    val viewModel = activity.viewModel
                    val workSchedule = viewModel.workSchedule
                    if (workSchedule.value != input) {
                        workSchedule.value = input
                    }
                    // markChanged runs on every focused edit, even when the stored text already
                    // matched.
                    viewModel.markChanged()
                }
            }
            2 -> {
                if (view.hasFocus()) {
                    val viewModel = activity.viewModel
                    val interviewStages = viewModel.interviewStages
                    if (interviewStages.value != input) {
                        interviewStages.value = input
                    }
                    viewModel.markChanged()
                }
            }
            else -> {
                // The error is cleared on every change, before the focus and blank checks.
                activity.setVacanciesError(null)
                if (view.hasFocus() && !input.isBlank()) {
                    val viewModel = activity.viewModel
                    // Text that is not a valid Int, such as "12a" or a value above Int.MAX_VALUE,
                    // is stored as 0.
                    viewModel.vacancies = input.toIntOrNull() ?: 0
                    // Saving and refreshing happen only once a package id has been chosen.
                    if (viewModel.jobPostBody.packageId.isNotBlank()) {
                        viewModel.saveJob()
                        viewModel.refreshJobData()
                    }
                }
            }
        }
    }
}
