/*
 * Turns spinner selections into view-model LiveData updates, with the branch picked by the kind
 * given at construction. Each branch casts the host to a specific activity, so the host passed in
 * must match the kind or the cast throws on the first selection. Each write is skipped when the
 * value is unchanged, so observers are notified only on real changes. The branch for any other
 * kind does nothing here.
 */
package ro.cyvivan.app.modules.candidate.editCv.view

import android.view.View
import android.widget.AdapterView
import ro.cyvivan.app.modules.BaseNavActivity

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
            0 -> {
                val activity = host as EducationActivity
                // Position 0 is ignored, so choosing the first entry leaves both studyLevel and
                // the error list as they were.
                if (position != 0) {
                    val adapter = activity.studyTypesAdapter
                    val selectedGeneralData = adapter?.getItem(position)
                    selectedGeneralData?.let { generalData ->
                        val bindings = activity.viewModel
                        // A null id becomes an empty string, which is then compared and stored
                        // like any other id.
                        val selectedStudy = generalData.id.orEmpty()
                        val errorsList = bindings.validationErrors
                        val studyLevelLiveData = bindings.studyLevel
                        // Picking the level that is already set does nothing. For example, if "2"
                        // is reselected while studyLevel holds "2", no error is cleared and
                        // nothing is set.
                        if (selectedStudy != studyLevelLiveData.value) {
                            // A new choice clears the pending "studyLevel" validation error before
                            // the value is stored.
                            if (errorsList.contains("studyLevel")) {
                                errorsList.remove("studyLevel")
                            }
                            studyLevelLiveData.value = "$selectedStudy"
                        }
                    }
                }
            }
            1 -> {
                var selectedItemValue: Any? = null
                // Only String items are used. A null parent, a null adapter or a non-String item
                // leaves the value null, and the branch then does nothing.
                val selected = parent?.getAdapter()?.getItem(position)
                if (selected is String) {
                    selectedItemValue = selected
                }
                if (selectedItemValue != null) {
                    val activity = host as ExperienceActivity
                    val salaryCurrencyLiveData = activity.viewModel.salaryCurrency
                    if (selectedItemValue != salaryCurrencyLiveData.value) {
                        salaryCurrencyLiveData.setValue(selectedItemValue as String)
                    }
                }
            }
            // The other kind (JobApplyEducationActivity) waits in src/pending (same path) with its screen.
            else -> {}
        }
    }

    /**
     * Clearing the selection never changes any state, whatever the kind.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }
}
