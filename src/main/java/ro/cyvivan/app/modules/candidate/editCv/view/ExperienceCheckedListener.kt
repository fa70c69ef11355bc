package ro.cyvivan.app.modules.candidate.editCv.view

import android.widget.CompoundButton

/**
 * A specialized [android.widget.CompoundButton.OnCheckedChangeListener] for [ExperienceActivity].
 *
 * It handles changes in the checked state of `CompoundButton` elements
 * (such as CheckBoxes) in the UI of [ExperienceActivity].
 *
 * The functionality for each listener is selected based on the [kind] parameter.
 *
 * @param activity The [ExperienceActivity] instance that the listener is associated with.
 * @param kind An integer identifying the type of checked change handling logic to execute.
 */
class ExperienceCheckedListener(val activity: ExperienceActivity, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    /**
     * Called when the checked state of a compound button has changed.
     * The specific action performed depends on the [kind] of listener.
     *
     * @param buttonView The compound button view whose state has changed. This could be a CheckBox, RadioButton, or Switch.
     * @param isChecked  The new checked state of [buttonView]. `true` if the button is now checked, `false` otherwise.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val viewModel = activity.viewModel
                val errors = viewModel.validationErrors
                // Checking the box while there is no open end date clears the start-date error and
                // the end date; every other case revalidates the start date.
                if (isChecked && !viewModel.hasOpenEndDate()) {
                    if (errors.contains("start")) {
                        errors.remove("start")
                    }
                    viewModel.endDateValue.value = null
                } else {
                    viewModel.validateStartDate()
                }
                // The activity updates its UI first; the end-date input's clickability is read
                // only after that.
                activity.onCurrentJobChecked(isChecked)
                // If the end-date input is no longer clickable, the end date is cleared and the
                // start date revalidated, whichever branch ran above.
                if (!activity.binding.expEndDate.titleView.isClickable) {
                    val currentViewModel = activity.viewModel
                    currentViewModel.endDateValue.value = null
                    currentViewModel.validateStartDate()
                }
            }
            else -> {
                val viewModel = activity.viewModel
                // The value may be null; null differs from both true and false, so the first
                // change always writes.
                val currentVal = viewModel.salaryIncludesTax.getValue()
                // Writing only on a real change keeps observers from being notified again with the
                // same value.
                if (isChecked != currentVal) {
                    viewModel.salaryIncludesTax.setValue(isChecked)
                }
            }
        }
    }
}
