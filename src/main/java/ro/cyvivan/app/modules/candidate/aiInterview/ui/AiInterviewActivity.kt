package ro.cyvivan.app.modules.candidate.aiInterview.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Preview
import androidx.camera.video.FileOutputOptions
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.android.volley.VideoUploadServiceManager
import com.nimbusds.jose.shaded.gson.internal.AppRepository
import java.io.ByteArrayInputStream
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.launch
import okhttp3.Headers
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityAiInterviewBinding
import ro.cyvivan.app.components.annotations.NoMissingInfoCheck
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.helpers.RedirectHelper
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.candidate.aiInterview.contract.AiInterviewViewState
import ro.cyvivan.app.modules.candidate.aiInterview.contract.ExitInterview
import ro.cyvivan.app.modules.candidate.aiInterview.contract.FeedbackAudioFinished
import ro.cyvivan.app.modules.candidate.aiInterview.contract.InitializeEvents
import ro.cyvivan.app.modules.candidate.aiInterview.contract.InterviewPhase
import ro.cyvivan.app.modules.candidate.aiInterview.contract.PermissionDenied
import ro.cyvivan.app.modules.candidate.aiInterview.contract.PermissionsGranted
import ro.cyvivan.app.modules.candidate.aiInterview.contract.ShowToast
import ro.cyvivan.app.modules.candidate.aiInterview.contract.StartCountdown
import ro.cyvivan.app.modules.candidate.aiInterview.viewmodel.AiInterviewEventKey
import ro.cyvivan.app.modules.candidate.aiInterview.viewmodel.AiInterviewViewModel
import ro.cyvivan.app.modules.candidate.aiInterview.viewmodel.InterviewViewModelFactory
import ro.cyvivan.stubs.camera.ProcessCameraProvider
import ro.cyvivan.stubs.camera.Recorder
import ro.cyvivan.stubs.camera.Recording
import ro.cyvivan.stubs.camera.VideoCapture

/**
 * The profile's AI video interview: the questions the generator makes from the candidate's
 * CV, each read aloud, prepared for 10 seconds and answered on camera for up to 30; each answer goes
 * to VideoUploadService, and after the last InterviewCompletionActivity follows ("no_redirect": it
 * hands the result back to the caller instead of opening the jobs). Written from the helpers beside
 * it: AiInterviewViewModel, AiInterviewClickHandler, CameraBindRunnable, VideoRecordEventHandler
 * and the view model's events; before it starts, AudioInterviewNavigator opens the audio interview
 * or Bia's written one instead. The camera and microphone are devices: the stand-in of stubs/camera
 * binds and records.
 */
@NoMissingInfoCheck
class AiInterviewActivity : BaseNavActivity() {

    lateinit var binding: ActivityAiInterviewBinding
    lateinit var viewModel: AiInterviewViewModel

    /** The questions are still being prepared: the start waits for them. */
    var isInterviewRunning = true
    var isMicEnabled = true

    var cameraProvider: ProcessCameraProvider? = null
    var preview: Preview? = null
    var videoCapture: VideoCapture<Recorder>? = null
    var recording: Recording? = null

    /** Set when a recording is ended on purpose: the camera is bound again once it is written. */
    var isCameraBound = false

    /** The file of the recording under way. */
    var audioFile: File? = null

    private var player: MediaPlayer? = null

    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        val granted = result.values.all { it }
        viewModel.processIntent(PermissionsGranted(granted))
        if (granted) bindCameraUseCases()
    }

    override fun showBottomNavbar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiInterviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The view model's upload limit is the user's id, which its uploads are sent under.
        viewModel = ViewModelProvider(
            this,
            InterviewViewModelFactory(AppRepository(21), VideoUploadServiceManager(applicationContext), AuthManager.get().headerInfo.userId, contentResolver)
        )[AiInterviewViewModel::class.java]

        binding.startButton.setOnClickListener(AiInterviewClickHandler(this, 0))
        binding.nextButton.setOnClickListener(AiInterviewClickHandler(this, 1))
        binding.micButton.setOnClickListener(AiInterviewClickHandler(this, 2))
        binding.cameraButton.setOnClickListener(AiInterviewClickHandler(this, 3))
        binding.closeButton.setOnClickListener { viewModel.processIntent(ExitInterview) }
        // Before it starts, the interview can be taken by voice or written with Bia instead.
        binding.btnAudioInterview.setOnClickListener { AudioInterviewNavigator(this, 0)(it) }
        binding.btnTextInterview.setOnClickListener { AudioInterviewNavigator(this, 1)(it) }

        lifecycleScope.launch { runWhileStarted(this@AiInterviewActivity) }

        val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        if (permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) {
            bindCameraUseCases()
        } else {
            permissionLauncher.launch(permissions)
        }
    }

    override fun handleBackPress() {
        viewModel.processIntent(ExitInterview)
    }

    override fun onDestroy() {
        recording?.close()
        player?.release()
        super.onDestroy()
    }

    /** Binds the front camera's preview and video capture (CameraBindRunnable kind 0). */
    fun bindCameraUseCases() {
        videoCapture = VideoCapture.withOutput(Recorder.Builder().build())
        val future = ProcessCameraProvider.getInstance(this)
        future.addListener(CameraBindRunnable(this, future, 0), ContextCompat.getMainExecutor(this))
    }

    /** Binds the camera again after a recording that was ended on purpose. */
    fun bindCameraAfterTrainingVideo() {
        isCameraBound = false
        bindCameraUseCases()
    }

    fun updateCameraIcon(active: Boolean) {
        binding.cameraButton.setImageResource(if (active) R.drawable.ic_videocam_white_24 else R.drawable.ic_videocam_off_white_24)
    }

    fun createOutputFile(): File = File(cacheDir, "ai_interview_${System.currentTimeMillis()}.mp4")

    /** Records the answer into a new file; the recording's events go to VideoRecordEventHandler. */
    fun startRecording() {
        val capture = videoCapture
        if (recording != null || capture == null) return
        val file = createOutputFile().also { audioFile = it }
        // 52_428_800 bytes is a 50 MiB cap on the answer's file.
        val options = FileOutputOptions.Builder(file).setFileSizeLimit(52_428_800L).build()
        val handler = VideoRecordEventHandler(this, 0)
        val pending = capture.output.prepareRecording(this, options)
        recording = (if (isMicEnabled) pending.withAudioEnabled() else pending)
            .start(ContextCompat.getMainExecutor(this)) { handler.accept(it) }
    }

    fun stopRecording() {
        recording?.stop()
    }

    fun renderState(state: AiInterviewViewState) {
        showProgress(state.isLoading)
        binding.previewView.visibility = if (state.isCameraPreviewActive) View.VISIBLE else View.INVISIBLE
        binding.introText.visibility = if (state.showInitialScreen) View.VISIBLE else View.GONE
        binding.startButton.visibility = if (state.showInitialScreen) View.VISIBLE else View.GONE
        binding.interviewOptions.visibility = if (state.showInitialScreen) View.VISIBLE else View.GONE
        binding.questionText.visibility =
            if (!state.showInitialScreen && state.currentQuestion.isNotEmpty()) View.VISIBLE else View.GONE
        binding.questionText.text = "${state.currentQuestionIndex + 1}/${state.totalQuestions} ${state.currentQuestion}"
        binding.preparationCountdown.visibility = if (state.showPreparationCountdown) View.VISIBLE else View.GONE
        binding.preparationCountdown.text = state.preparationCountdownValue.toString()
        binding.recordingCountdown.visibility = if (state.showRecordingCountdown) View.VISIBLE else View.INVISIBLE
        binding.recordingCountdown.text = state.recordingCountdownValue
        binding.nextButton.visibility = if (state.recordingState == InterviewPhase.RECORDING_30_SEC) View.VISIBLE else View.GONE
        binding.nextButton.text = state.nextButtonText.asString(this)
        // The answer's time is over or it was ended: its recording is written and uploaded.
        if (state.recordingState == InterviewPhase.UPLOADING && recording != null) {
            isCameraBound = true
            stopRecording()
        }
    }

    fun handleEvent(event: Any) {
        val key = (event as? String)?.substringBefore(':')
        when {
            key == AiInterviewEventKey.PLAY_FEEDBACK_AUDIO -> playQuestionAudio()
            key == AiInterviewEventKey.START_RECORDING -> startRecording()
            key == AiInterviewEventKey.INTERVIEW_COMPLETE -> {
                val intent = Intent(this, InterviewCompletionActivity::class.java)
                intent.putExtra("no_redirect", getIntent().getBooleanExtra("no_redirect", false))
                startActivity(intent)
                setResult(Activity.RESULT_OK)
                finish()
            }
            key == AiInterviewEventKey.EXIT_INTERVIEW -> {
                // As the task's root, the default screen is started first, so something stays.
                if (isTaskRoot) startActivity(RedirectHelper().getDefaultIntent(this))
                finish()
            }
            key != null -> toast(viewModel.uiState.value.errorMessage ?: getString(R.string.msg_something_wrong))
            event is ShowToast -> toast(event.message.asString(this))
            event === StartCountdown || event === InitializeEvents -> isInterviewRunning = false
            event === PermissionDenied.INSTANCE -> {
                toast(viewModel.uiState.value.errorMessage ?: getString(R.string.msg_something_wrong))
                finish()
            }
        }
    }

    private fun toast(message: String) = Toast.makeText(this, message, Toast.LENGTH_LONG).show()

    /** Reads the current question aloud; once it is read (or cannot be), the countdown may start. */
    private fun playQuestionAudio() {
        val question = viewModel.uiState.value.currentQuestion
        lifecycleScope.launch {
            val audio = viewModel.fetchQuestionAudio(question)
            if (audio != null && audio.bytes.isNotEmpty()) {
                playAudioStream(ByteArrayInputStream(audio.bytes), audio.headers)
            } else {
                viewModel.processIntent(FeedbackAudioFinished)
            }
        }
    }

    fun playAudioStream(stream: InputStream, headers: Headers) {
        player?.release()
        try {
            val extension = if (headers["Content-Type"]?.contains("mpeg") == true) "mp3" else "wav"
            val file = File(cacheDir, "ai_interview_question.$extension")
            file.outputStream().use { stream.copyTo(it) }
            player = MediaPlayer().also { player = it }.apply {
                setOnCompletionListener { viewModel.processIntent(FeedbackAudioFinished) }
                setOnErrorListener { _, _, _ -> viewModel.processIntent(FeedbackAudioFinished); true }
                setDataSource(file.path)
                prepare()
                start()
            }
        } catch (e: Exception) {
            player?.release()
            player = null
            viewModel.processIntent(FeedbackAudioFinished)
        }
    }
}
