/*
 * Handles study-type spinner selections on JobApplyEducationActivity. Every kind falls into the
 * single else branch, which casts the host to that activity. The branch then copies the chosen
 * item's id into the view model's studyLevel and clears its "studyLevel" error.
 */
package ro.cyvivan.app.modules.candidate.editCv.view

import android.view.View
import android.widget.AdapterView
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.candidate.jobApplyWizard.view.JobApplyEducationActivity

// kind 0: study type on EducationActivity, 1: salary currency on ExperienceActivity,
// otherwise: study type on JobApplyEducationActivity
class SpinnerSelectionListener(
    val host: BaseNavActivity,
    val kind: Int
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        when (kind) {
            // Kinds 0 (EducationActivity) and 1 (ExperienceActivity) are in src/main/java (same path).
            else -> {
                val activity = host as JobApplyEducationActivity
                // Position 0 never sets a study level.
                if (position != 0) {
                    val adapter = activity.studyTypesAdapter
                    val selectedGeneralData = adapter.getItem(position)
                    selectedGeneralData?.let { generalData ->
                        val bindings = activity.viewModel
                        // A null id is stored as an empty string.
                        val selectedStudy = generalData.id.orEmpty()
                        val errorsList = bindings.errors
                        val studyLevelLiveData = bindings.studyLevel
                        // The write and the error removal happen only when the id differs from the
                        // current studyLevel, so a repeated pick leaves the errors untouched.
                        if (selectedStudy != studyLevelLiveData.value) {
                            if (errorsList.contains("studyLevel")) {
                                errorsList.remove("studyLevel")
                            }
                            studyLevelLiveData.value = "$selectedStudy"
                        }
                    }
                }
            }
        }
    }

    /**
     * No kind reacts when the selection is cleared.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }
}
