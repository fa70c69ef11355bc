/*
 * Maps the first entry of a list of missing apply-wizard steps to the activity class that collects
 * that step. Only the head of the list is looked at, so the list's order decides which screen
 * opens next.
 */
package ro.cyvivan.app.modules.candidate.jobApplyWizard.helper

import ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.activity.JobApplyInterviewOptionsActivity
import ro.cyvivan.app.modules.candidate.jobApplyWizard.view.JobApplyEducationActivity
import ro.cyvivan.app.modules.candidate.jobApplyWizard.view.JobApplyExperienceActivity
import ro.cyvivan.app.modules.candidate.jobApplyWizard.view.JobApplyLanguageListActivity

object JobApplyStepRouter {

    /** Returns the activity for the first missing apply step, or null when there is none. */
    @JvmStatic
    fun resolveStepActivity(missingSteps: List<String>): Class<*>? {
        // An empty list means nothing is left to fill in, and the caller gets null.
        if (missingSteps.isEmpty()) return null

        // Both interview keys open the same activity. Any other first key also gives null, which
        // is the same answer as an empty list.
        return when (missingSteps.first()) {
            "language" -> JobApplyLanguageListActivity::class.java
            "experience" -> JobApplyExperienceActivity::class.java
            "study" -> JobApplyEducationActivity::class.java
            "videoInterview",
            "miniInterview" -> JobApplyInterviewOptionsActivity::class.java
            else -> null
        }
    }
}
