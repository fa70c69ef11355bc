package ro.cyvivan.app.modules.candidate.editCv.jobtypepreferences.edit.view

import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import ro.cyvivan.app.modules.common.settings.view.ui.EditSavedResumeSearchActivity
import ro.cyvivan.app.modules.common.settings.view.ui.EditSavedSearchActivity

/**
 * Radio group listener shared by several screens; [mode] selects the screen the activity belongs to.
 * Only the saved-search frequency groups (modes 1 and 2) are here; mode 0 (the job type
 * preferences' currency) waits in src/pending (CheckedChangeHandler.kt there) with its screen.
 */
class CheckedChangeHandler(private val activity: AppCompatActivity, private val mode: Int) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkId: Int) {
        // Each mode casts activity to its own screen type; a mismatched activity throws
        // ClassCastException.
        when(mode){
            1->{
                val activity = activity as EditSavedResumeSearchActivity
                // checkId, the view id of the newly checked button, is passed on unchanged.
                activity.viewModel.fetchAgainsSavedResumeSearchAlertRequest(activity.savedResumeSearchId,checkId)
            }
            else->{
                val activity = activity as EditSavedSearchActivity
                activity.viewModel.fetchSavedSearchUpdate(activity.alertId,checkId)
            }
        }

    }
}
