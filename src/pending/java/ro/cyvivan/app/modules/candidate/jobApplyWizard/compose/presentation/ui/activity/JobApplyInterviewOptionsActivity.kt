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
    override val isBottomNavEnabled: Boolean
        get() = false

    var jobSlug: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty slug, which is still passed on to the interview screen.
        jobSlug = intent.getStringExtra("job_slug") ?: ""
        EventBus.post("apply_flow_interview")
        setContent { ComposeContentLambda() }
       }

    companion object {
        /**
         * Declared as an extension so it can read jobSlug and call startActivity and finish.
         */
        fun JobApplyInterviewOptionsActivity.launchAiInterview() {
            val intent = Intent(this, JobAiInterviewActivity::class.java).apply {
                // Forwards the caller's result request, so JobAiInterviewActivity replies directly
                // to whoever started this screen.
                addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                putExtra("job_slug", jobSlug)
            }
            startActivity(intent)
            finish()
        }
    }

}
