/*
 * Turns radio button changes into view model updates for one of three screens, casting the held
 * activity to the type that the mode implies. Mode 0 writes the picked currency into the salary
 * LiveData; other modes pass the checked id to a request on a saved-search screen.
 */
package ro.cyvivan.app.modules.candidate.editCv.jobtypepreferences.edit.view

import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.modules.common.settings.view.ui.EditSavedResumeSearchActivity
import ro.cyvivan.app.modules.common.settings.view.ui.EditSavedSearchActivity

/**
 * Radio group listener shared by several screens; [mode] selects the screen the activity belongs to.
 * Mode 0 is the job type preferences' salary currency; modes 1 and 2 the saved-search frequency groups.
 */
class CheckedChangeHandler(private val activity: AppCompatActivity, private val mode: Int) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkId: Int) {
        // The activity must match the mode or the cast throws ClassCastException; every mode other
        // than 0 or 1 is treated as EditSavedSearchActivity.
        when(mode){
            0->{
                val activity = activity as EditJobTypePreferencesActivity
                // An id other than the two currency buttons, such as -1 after a clear, changes
                // nothing.
                val checkedRadioButtonId = group.checkedRadioButtonId
                if (checkedRadioButtonId == R.id.currency_ron)
                {
                    val salary = activity.viewModel.salary
                    val value = salary.value
                    if (value != null) {
                        value.currency = "RON"
                        // The salary object is changed in place and posted again so observers see
                        // the new currency; a null salary is left unset.
                        salary.postValue(value)
                    }
                    activity.binding.salaryAmount.error = null
                } else if (checkedRadioButtonId == R.id.currency_euro)
                {
                    val salary = activity.viewModel.salary
                    val value = salary.value
                    if (value != null) {
                        value.currency = "EUR"
                        salary.postValue(value)
                    }
                    activity.binding.salaryAmount.error = null
                }
            }
            1->{
                val activity = activity as EditSavedResumeSearchActivity
                // The raw view id of the checked button is sent, not its position in the group.
                activity.viewModel.fetchAgainsSavedResumeSearchAlertRequest(activity.savedResumeSearchId,checkId)
            }
            else->{
                val activity = activity as EditSavedSearchActivity
                activity.viewModel.fetchSavedSearchUpdate(activity.alertId,checkId)
            }
        }

    }
}
