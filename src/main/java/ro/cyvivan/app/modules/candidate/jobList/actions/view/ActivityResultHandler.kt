/*
 * Receives the results of screens launched by CandidateJobDataActionsActivity, with the mode
 * chosen at registration. Mode 0 belongs to the apply launcher and reloads the job on success. Any
 * other mode belongs to the navigation launcher and ends the activity with the matching result
 * code.
 */
package ro.cyvivan.app.modules.candidate.jobList.actions.view

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import org.hamcrest.TimberLog

class ActivityResultHandler(private val activity: CandidateJobDataActionsActivity, private val mode: Int)
    : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {

        when (mode) {
            0 -> {
                // Retry the apply once the launched screen succeeded
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.viewModel.loadJob(activity.viewModel.jobSlug)
                } else {
                    // A cancelled apply screen also ends the activity, with a null job_id extra.
                    activity.finishWithJobId(Activity.RESULT_CANCELED, null)
                }
            }
            else -> {
                TimberLog.d()
                if (result.resultCode == Activity.RESULT_OK) {
                    TimberLog.d()
                    // jobId holds the intent's job_id extra, which reads as 0 when absent.
                    activity.finishWithJobId(Activity.RESULT_OK, activity.viewModel.jobId)
                } else {
                    TimberLog.d()
                    activity.setResult(Activity.RESULT_CANCELED)
                    activity.finish()
                }
            }
        }

    }

}
