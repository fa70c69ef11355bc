/*
 * Routes one tap from the job detail screen to JobDetailView, by a case number fixed at
 * construction. invoke casts p1 to the type that case expects, so a wrong argument throws
 * ClassCastException, and each handled case returns Unit. Language taps pass the change to the
 * view model and return at once. A benefit tap hands the chosen benefit back to the calling
 * activity and closes this one.
 */
package ro.cyvivan.app.modules.common.jobDetail.view

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.entity.candidate.GeneralObject
import ro.cyvivan.app.entity.openapi.Evaluation
import ro.cyvivan.app.entity.openapi.JobDetailSpokenLanguage

class JobDetailActionHandler(val activity: JobDetailView, val caseIndex: Int) : (Any) -> Any? {
    override fun invoke(p1: Any): Any? {
        return when (caseIndex) {
            // 0, 2 and 3 (a link's, a tag's and an action's tap) wait in src/pending
            // (JobDetailActionHandler.kt there), on JobDetailView members no file holds.
            0, 2, 3 -> throw IllegalStateException("case $caseIndex is not in the build")
            1 -> {
                activity.onJobClicked(p1 as JobData)
                Unit
            }
            4 -> {
                val language = p1 as JobDetailSpokenLanguage
                val activity = activity
                // The double bang throws NullPointerException if JobDetailView has no view model
                // yet.
                val vm = activity.getViewModel()!!
                // A null matched counts as not matched, so that language is added rather than
                // removed.
                if (language.matched == true) {
                    val shortName = language.shortName ?: ""
                    // The work runs on viewModelScope with the IO dispatcher, so it is cancelled
                    // if the view model is cleared.
                    vm.viewModelScope.launch(Dispatchers.IO) {
                        vm.removeSpokenLanguage(shortName)
                    }
                } else {
                    vm.viewModelScope.launch(Dispatchers.IO) {
                        vm.addSpokenLanguage(language)
                    }
                }
                Unit
            }
            5 -> {
                val benefit = p1 as GeneralObject
                val activity = activity
                val result = Intent()
                result.putExtra("BENEFIT_FILTER", benefit)
                // The result is set before finish so that RESULT_OK and the BENEFIT_FILTER extra
                // reach the activity that started this one.
                activity.setResult(Activity.RESULT_OK, result)
                activity.finish()
                Unit
            }
            else -> {
                // Every caseIndex not listed above opens an evaluation, negative numbers included.
                activity.openEvaluation(p1 as Evaluation)
                Unit
            }
        }
    }
}
