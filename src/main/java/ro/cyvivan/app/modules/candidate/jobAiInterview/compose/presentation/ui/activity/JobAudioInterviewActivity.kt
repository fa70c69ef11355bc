package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity

import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancel
import ro.cyvivan.app.components.annotations.NoMissingInfoCheck
import ro.cyvivan.app.components.helpers.RedirectHelper
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.livekit.RoomConnector
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.viewModel.AiInterviewViewModel
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.viewModel.LoadInterviewSuspend
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen.JobAudioInterviewAction
import ro.cyvivan.app.modules.candidate.jobAiInterview.ui.JobAiInterviewActivity

@NoMissingInfoCheck
class JobAudioInterviewActivity : BaseNavActivity() {

    private var jobSlug: String = ""
    /**
     * The view model's connector, so both act on one room session, which a rotation keeps.
     */
    val viewModel: AiInterviewViewModel by viewModels { viewModelFactory { initializer { AiInterviewViewModel(RoomConnector()) } } }
    val liveKit: RoomConnector get() = viewModel.liveKitAudioManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra becomes an empty slug rather than null.
        jobSlug = intent.getStringExtra("job_slug").orEmpty()

        setContent { 
            ComposeContentLambda ( this, 0 ).invoke()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val volumeControlStream = 
            AudioManager.STREAM_MUSIC
        setVolumeControlStream(volumeControlStream)

        // Disconnect first, then cancel the connector's scope, so any work still running in it
        // stops with the screen; a rotation keeps them for the screen that replaces this one.
        if (!isChangingConfigurations) {
            liveKit.disconnect()
            liveKit.scope.cancel()
        }
    }

    /**
     * The screen's controls: the start asks the server for the room, whose answer connects it;
     * the end leaves the room and tells the server; the icons open the video and the text
     * interview of the same job in place of this one.
     */
    fun onAction(action: Any) {
        when (action) {
            JobAudioInterviewAction.StartAudioInterview -> lifecycleScope.launch { LoadInterviewSuspend(viewModel, jobSlug, 1).load() }
            JobAudioInterviewAction.RequestDisconnect -> {
                liveKit.disconnect()
                lifecycleScope.launch { LoadInterviewSuspend(viewModel, jobSlug, 0).load() }
            }
            JobAudioInterviewAction.NavigateToVideoInterview -> openInterview(JobAiInterviewActivity::class.java)
            JobAudioInterviewAction.OpenJobAudioInterviewPrompt -> openInterview(JobTextInterviewActivity::class.java)
        }
    }

    private fun openInterview(screen: Class<*>) {
        startActivity(Intent(this, screen).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT).putExtra("job_slug", jobSlug))
        finish()
    }

    override fun handleBackPress() {
        // As task root, open the default screen so finishing does not close the task with nothing
        // behind it; otherwise report RESULT_OK to the caller.
        if (isTaskRoot) {
            val intent = 
                RedirectHelper().getDefaultIntent(this)
            startActivity(intent)
        } else {
            setResult(RESULT_OK)
        }

        finish()
    }
}
