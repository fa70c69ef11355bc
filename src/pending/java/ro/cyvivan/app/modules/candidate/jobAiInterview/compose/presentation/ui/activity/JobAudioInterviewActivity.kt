package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity

import android.media.AudioManager
import android.os.Bundle
import androidx.activity.compose.setContent
import kotlinx.coroutines.cancel
import ro.cyvivan.app.components.annotations.NoMissingInfoCheck
import ro.cyvivan.app.components.helpers.RedirectHelper
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.livekit.RoomConnector
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.viewModel.AiInterviewViewModel

@NoMissingInfoCheck
class JobAudioInterviewActivity : BaseNavActivity() {

    private var jobSlug: String = ""
    /**
     * The view model gets this same connector, so both act on one room session.
     */
    private val liveKit = RoomConnector()
    private val viewModel = AiInterviewViewModel(liveKit)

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
        // stops with the screen.
        liveKit.disconnect()
        liveKit.scope.cancel()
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
