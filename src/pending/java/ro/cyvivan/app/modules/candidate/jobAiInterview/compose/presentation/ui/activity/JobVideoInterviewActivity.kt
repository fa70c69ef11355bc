package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import ro.cyvivan.app.components.annotations.NoMissingInfoCheck
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.viewModel.InterviewStateViewModel

@NoMissingInfoCheck
class JobVideoInterviewActivity : BaseNavActivity() {

    private var jobSlug: String = ""
    private val viewModel by viewModels<InterviewStateViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra becomes an empty slug.
        jobSlug = intent.getStringExtra("job_slug")
            .orEmpty()

        setContent {
            VideoInterviewContent(
                this, 1
            ).invoke()
        }
    }

    /**
     * Unlike the audio and text screens, back reports RESULT_OK and finishes even when this is the
     * task root.
     */
    override fun handleBackPress() {
        setResult(RESULT_OK)
        finish()
    }
}
