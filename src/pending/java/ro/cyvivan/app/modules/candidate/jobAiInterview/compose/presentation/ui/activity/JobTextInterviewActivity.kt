package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import ro.cyvivan.app.components.annotations.NoMissingInfoCheck
import ro.cyvivan.app.components.helpers.RedirectHelper
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.viewModel.SideEffectViewModel
import ro.cyvivan.app.modules.candidate.jobAiInterview.ui.JobAiInterviewActivity

@NoMissingInfoCheck
class JobTextInterviewActivity : BaseNavActivity() {

    private var jobSlug: String = ""
    private val viewModel by viewModels<SideEffectViewModel>()

    /**
     * Replaces this screen with JobAiInterviewActivity for the same job. When skipToFinish is
     * false the extra is left out entirely rather than set to false.
     */
    fun openJobAiInterview(skipToFinish: Boolean) {
        val openDetails = 
            Intent(
                this, 
                JobAiInterviewActivity::class.java
            )
        // Since this activity finishes right away, forward the result so the new activity answers
        // whoever started this one.
        openDetails.addFlags(
            Intent.FLAG_ACTIVITY_FORWARD_RESULT 
        )

        openDetails.putExtra(
            "job_slug", 
            jobSlug
        )

        if (skipToFinish) {
            openDetails.putExtra(
                "skip_to_finish", 
                true
            )
        }

        startActivity(openDetails)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra becomes an empty slug rather than null.
        jobSlug = intent.getStringExtra("job_slug")
            .orEmpty()

        setContent {
            ComposeContentLambda( this, 1 ).invoke()
        }
    }

    /**
     * As task root, open the default screen instead of leaving an empty task; otherwise report
     * RESULT_OK.
     */
    override fun handleBackPress() {
        if (isTaskRoot) {
            val intent = 
                RedirectHelper().getDefaultIntent(
                    this
                )

            startActivity(intent)
        } else {
            setResult(RESULT_OK)
        }

        finish()
    }
}
