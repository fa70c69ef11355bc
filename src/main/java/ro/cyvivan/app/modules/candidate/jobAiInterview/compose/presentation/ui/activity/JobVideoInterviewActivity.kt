/*
 * Hosts the video interview for one job, reading the job's slug from the launching intent and
 * passing it to whichever interview screen replaces this one. The view model is created on first
 * read from producers built on this activity, and the content is composed through
 * VideoInterviewContent. onAction only chooses between the audio and the written interview, and
 * back always reports RESULT_OK before closing.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import android.content.Intent
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import ro.cyvivan.app.components.annotations.NoMissingInfoCheck
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.actions.InterviewActionTwo
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen.JobAiInterviewDestination
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.viewModel.InterviewStateViewModel

@NoMissingInfoCheck
class JobVideoInterviewActivity : BaseNavActivity() {

    private var jobSlug: String = ""
    @JvmField
    val viewModel: Lazy<InterviewStateViewModel> = ViewModelLazy(
        InterviewStateViewModel::class,
        VideoInterviewStoreProvider(this, 0) as () -> ViewModelStore,
        VideoInterviewViewModelFactoryProvider(this) as () -> ViewModelProvider.Factory,
        VideoInterviewStoreProvider(this, 1) as () -> CreationExtras
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        jobSlug = intent.getStringExtra("job_slug")
            .orEmpty()

        setContent {
            VideoInterviewContent(
                this, 1
            ).invoke(currentComposer, 0)
        }
    }

    /**
     * The header's buttons: the mic opens the job's audio interview, the edit button its written
     * one, in place of this screen.
     */
    fun onAction(action: InterviewActionTwo) {
        // Only TRANSCRIPTION opens the audio interview; any other action that reaches here opens
        // the written one.
        val screen = if (action == JobAiInterviewDestination.TRANSCRIPTION) JobAudioInterviewActivity::class.java else JobTextInterviewActivity::class.java
        startActivity(Intent(this, screen).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT).putExtra("job_slug", jobSlug))
        finish()
    }

    /**
     * Unlike the audio and text interview screens, back here never checks for the task root, so it
     * always returns to whatever lies beneath.
     */
    override fun handleBackPress() {
        setResult(RESULT_OK)
        finish()
    }
}
