/*
 * Routes an action on a saved search alert in the notification center: kind 0 is for job search
 * alerts, and any other kind is for resume search alerts. Action code 50 opens the matching editor
 * with the alert id, 51 ends the activity with a filter flag in its result, and other codes do
 * nothing.
 */
package ro.cyvivan.app.modules.common.settings.view.ui

import android.app.Activity
import android.content.Intent

import ro.cyvivan.app.components.extensions.createIntent
import ro.cyvivan.app.entity.candidate.JobSearchAlert
import ro.cyvivan.app.entity.company.ResumeSearchAlert

class OnResultDeliveredHandler(
    private val activity: NotificationCenterActivity,
    private val kind: Int,
): (Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                p1 as JobSearchAlert
                p2 as Int
                when (p2) {
                    50 -> {
                        val intent = activity.createIntent(EditSavedSearchActivity::class.java)

                        intent.putExtra("saved_job_search", p1.id)
                        activity.editSavedSearchLauncher.launch(intent)
                    }

                    51 -> {
                        // The result intent carries only the boolean flag, not the alert id, and
                        // the activity finishes right after setting it as its RESULT_OK result.
                        val intent = Intent()

                        intent.putExtra("job_filters", true)
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                    }
                }
            }

            else -> {
                // Every kind other than 0 lands here, so passing a job alert with any such kind
                // fails on this cast.
                p1 as ResumeSearchAlert
                p2 as Int
                when (p2) {
                    50 -> {
                        val intent = activity.createIntent(EditSavedResumeSearchActivity::class.java)

                        intent.putExtra("saved_resume_search", p1.id)
                        activity.editSavedResumeSearchLauncher.launch(intent)
                    }

                    51 -> {
                        val intent = Intent()

                        intent.putExtra("cv_filters", true)
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                    }
                }
            }
        }
    }
}
