/*
 * Shows the interview options step of the job apply wizard as Compose content and handles its two
 * exits. onCreate reads the job slug from the intent before posting an event and setting the
 * content, so the companion actions can use it. launchAiInterview passes the slug on to
 * JobAiInterviewActivity and forwards this screen's result to it. handleBackAction finishes with
 * RESULT_OK.
 */
package ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.activity

import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent

import ro.cyvivan.app.components.annotations.NoMissingInfoCheck
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.ComposeContentLambda
import ro.cyvivan.app.modules.candidate.jobAiInterview.ui.JobAiInterviewActivity
import ro.cyvivan.components.eventmanager.EventBus

@NoMissingInfoCheck
class JobApplyInterviewOptionsActivity : BaseNavActivity() {
    override fun isBottomNavEnabled(): Boolean = false

    /**
     * Stays empty when the launching intent has no job_slug extra.
     */
    var jobSlug: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        jobSlug = intent.getStringExtra("job_slug") ?: ""
        EventBus.post("apply_flow_interview")
        setContent { ComposeContentLambda(this, 2)() }
       }

    companion object {
        /**
         * Opens the video interview, handing it this screen's caller: its result goes straight
         * there.
         */
        @JvmStatic
        fun launchAiInterview(activity: JobApplyInterviewOptionsActivity) = with(activity) {
            val intent = Intent(this, JobAiInterviewActivity::class.java).apply {
                // With FLAG_ACTIVITY_FORWARD_RESULT, the started activity sets the result received
                // by whoever started this one. The finish call that follows removes this screen
                // from that chain.
                addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                putExtra("job_slug", jobSlug)
            }
            startActivity(intent)
            finish()
        }

        /** Closing the sheet without a choice ends the wizard: the application is sent. */
        @JvmStatic
        fun handleBackAction(activity: JobApplyInterviewOptionsActivity) = with(activity) {
            setResult(RESULT_OK)
            finish()
        }
    }

}
