/*
 * Leaves the video interview for the audio interview (mode 0) or the text interview (any other
 * mode), passing along the current job slug, which is read from the view model's UI state at tap
 * time.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.ui

import android.content.Intent
import android.view.View
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.JobAudioInterviewActivity
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.JobTextInterviewActivity

class InterviewNavigator(
    val mode: Int,
    val activity: JobAiInterviewActivity
) : (View) -> Unit {

    /**
     * Takes the same values in the other order and hands them to the primary constructor.
     */
    constructor(activity: JobAiInterviewActivity, mode: Int) : this(mode, activity)

    override fun invoke(v: View) {
        when (mode) {
            0 -> {
                val jobAiInterviewActivity = this.activity
                val intent = Intent(jobAiInterviewActivity, JobAudioInterviewActivity::class.java)
                // FLAG_ACTIVITY_FORWARD_RESULT passes this activity's result target on to the new
                // one, and finish() then removes this screen so that back does not return to it.
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                intent.putExtra("job_slug", jobAiInterviewActivity.viewModel.uiState.value.currentJobSlug)
                jobAiInterviewActivity.startActivity(intent)
                jobAiInterviewActivity.finish()
            }
            else -> {
                val jobAiInterviewActivity = this.activity
                val intent = Intent(jobAiInterviewActivity, JobTextInterviewActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                intent.putExtra("job_slug", jobAiInterviewActivity.viewModel.uiState.value.currentJobSlug)
                jobAiInterviewActivity.startActivity(intent)
                jobAiInterviewActivity.finish()
            }
        }
    }
}
