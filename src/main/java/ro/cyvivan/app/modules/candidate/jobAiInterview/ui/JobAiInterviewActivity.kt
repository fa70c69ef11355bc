package ro.cyvivan.app.modules.candidate.jobAiInterview.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Preview
import androidx.camera.video.FileOutputOptions
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.android.volley.VideoUploadServiceManager
import com.nimbusds.jose.shaded.gson.internal.AppRepository
import java.io.File
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.databinding.ActivityJobAiInterviewBinding
import ro.cyvivan.app.components.annotations.NoMissingInfoCheck
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.extensions.setVisible
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.candidate.aiInterview.ui.VideoRecordEventHandler
import ro.cyvivan.app.modules.candidate.jobAiInterview.contract.ContinueInterview
import ro.cyvivan.app.modules.candidate.jobAiInterview.contract.InterviewAction
import ro.cyvivan.app.modules.candidate.jobAiInterview.contract.InterviewEvent
import ro.cyvivan.app.modules.candidate.jobAiInterview.contract.LeaveInterview
import ro.cyvivan.app.modules.candidate.jobAiInterview.contract.PermissionsGranted
import ro.cyvivan.app.modules.candidate.jobAiInterview.contract.ShowToast
import ro.cyvivan.app.modules.candidate.jobAiInterview.contract.UiEvent
import ro.cyvivan.app.modules.candidate.jobAiInterview.viewModel.InterviewViewModelFactory
import ro.cyvivan.app.modules.candidate.jobAiInterview.viewModel.JobAiInterviewViewModel
import ro.cyvivan.app.modules.candidate.jobAiInterview.viewModel.QuestionLoader
import ro.cyvivan.stubs.camera.ProcessCameraProvider
import ro.cyvivan.stubs.camera.Recorder
import ro.cyvivan.stubs.camera.Recording
import ro.cyvivan.stubs.camera.VideoCapture

/**
 * The video interview of a job the candidate applied to ("job_slug"): the job's questions,
 * each with 20 seconds to get ready and a minute to answer on camera; each answer goes to
 * JobVideoUploadService. After the last the closing screen thanks the candidate and offers the
 * interview of another job that has one. "skip_to_finish" (after the written interview) shows the
 * closing screen at once. Before it starts, the audio or text interview of the job can be chosen
 * instead. Written from the helpers beside it: JobAiInterviewViewModel, InterviewStateCollector,
 * InterviewClickListener, InterviewNavigator, CameraBindRunnable and VideoRecordEventHandler.
 * The camera and microphone are devices: the stand-in of stubs/camera binds and records.
 */
@NoMissingInfoCheck
class JobAiInterviewActivity : BaseNavActivity() {

    lateinit var binding: ActivityJobAiInterviewBinding
    lateinit var viewModel: JobAiInterviewViewModel

    /** The title of the job the closing screen thanks for. */
    var jobTitle: String? = null
    var recordingTimer: Any? = null
    var recordingFinished = false

    var cameraProvider: ProcessCameraProvider? = null
    var preview: Preview? = null
    var videoCapture: VideoCapture<Recorder>? = null
    var recording: Recording? = null

    /** Set when a recording is ended on purpose: the camera is bound again once it is written. */
    var isCameraBound = false
    var audioFile: File? = null

    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        val granted = result.values.all { it }
        viewModel.handleIntent(PermissionsGranted(granted))
        if (granted) bindCameraUseCases()
    }

    override fun showBottomNavbar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityJobAiInterviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The view model's upload limit is the user's id, which its uploads are sent under.
        viewModel = ViewModelProvider(
            this,
            InterviewViewModelFactory(AppRepository(23), VideoUploadServiceManager(applicationContext), AuthManager.get().headerInfo.userId, contentResolver)
        )[JobAiInterviewViewModel::class.java]
        val jobSlug = intent.getStringExtra("job_slug").orEmpty()
        viewModel._uiState.update { it.copy(currentJobSlug = jobSlug) }

        binding.btnStartRecordingEarly.setOnClickListener(InterviewClickListener(this, 0))
        binding.nextQuestionButton.setOnClickListener(InterviewClickListener(this, 1))
        binding.interviewMenu.setOnClickListener(InterviewClickListener(this, 3))
        // The start button starts this job's interview, or on the closing screen the next job's.
        binding.btnStartInterview.setOnClickListener {
            viewModel.handleIntent(
                if (viewModel.uiState.value.showCompletionScreen) InterviewAction.SwitchJob else InterviewAction.StartInterview
            )
        }
        binding.btnSkipInterview.setOnClickListener { viewModel.handleIntent(InterviewAction.SkipJob) }
        // Before it starts, the job's interview can be taken by voice or in writing instead.
        binding.btnAudioInterview.setOnClickListener { InterviewNavigator(this, 0)(it) }
        binding.btnTextInterview.setOnClickListener { InterviewNavigator(this, 1)(it) }

        lifecycleScope.launch(block = AiInterviewLifecycleLambda(this))
        lifecycleScope.launch { QuestionLoader(viewModel, false).load() }

        val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        if (permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) {
            bindCameraUseCases()
        } else {
            permissionLauncher.launch(permissions)
        }
    }

    /** Back closes the interview; from the closing screen it answers the caller. */
    override fun handleBackPress() {
        if (viewModel.uiState.value.showCompletionScreen) {
            setResult(RESULT_OK)
            finish()
        } else {
            binding.interviewMenu.performClick()
        }
    }

    override fun onDestroy() {
        recording?.close()
        super.onDestroy()
    }

    fun setLoading(loading: Boolean) = showProgress(loading)

    /** Binds the front camera's preview and video capture (CameraBindRunnable mode 0). */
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

    fun onCameraUnavailable() {
        binding.previewView.setVisible(false)
    }

    /** Ends the recording under way and lets the camera go. */
    fun cleanUpInterview() {
        stopRecording()
        cameraProvider?.unbindAll()
    }

    /** Records the answer into a new file; the recording's events go to VideoRecordEventHandler. */
    fun startRecording() {
        val capture = videoCapture
        if (recording != null || capture == null) return
        val file = File(cacheDir, "job_interview_${System.currentTimeMillis()}.mp4").also { audioFile = it }
        // 52_428_800 bytes is a 50 MiB cap on the answer's file.
        val options = FileOutputOptions.Builder(file).setFileSizeLimit(52_428_800L).build()
        val handler = VideoRecordEventHandler(this, 1)
        recordingFinished = false
        recording = capture.output.prepareRecording(this, options).withAudioEnabled()
            .start(ContextCompat.getMainExecutor(this)) { handler.accept(it) }
    }

    fun stopRecording() {
        if (recording == null) return
        isCameraBound = true
        recordingFinished = true
        recording?.stop()
    }

    companion object {
        @JvmField
        var companionValue = 0

        fun handleUiEvent(activity: JobAiInterviewActivity, event: UiEvent) {
            val viewModel = activity.viewModel
            val state = viewModel.uiState.value
            when (event) {
                is ShowToast -> Toast.makeText(activity, event.message.asString(activity), Toast.LENGTH_LONG).show()
                // Nothing left to ask: the caller is answered, after the written interview on the closing screen.
                LeaveInterview.INSTANCE -> if (activity.intent.getBooleanExtra("skip_to_finish", false)) {
                    // The job's title, which the closing text thanks for.
                    viewModel.refreshState()
                    viewModel.onRecordingTimerFinished()
                } else {
                    activity.setResult(RESULT_OK)
                    activity.finish()
                }
                // The interview went as far as it goes: its closing screen.
                ContinueInterview.INSTANCE -> if (!state.showCompletionScreen) viewModel.onRecordingTimerFinished()
                InterviewEvent.QUESTIONS_LOADED -> if (activity.intent.getBooleanExtra("skip_to_finish", false)) {
                    viewModel.onRecordingTimerFinished()
                }
                // The question is shown: the camera is ready for its countdown.
                InterviewEvent.PreparationStarted -> viewModel.handleIntent(InterviewAction.CameraReady)
                InterviewEvent.Recording -> activity.startRecording()
                InterviewEvent.QUESTION_COMPLETED -> {
                    activity.stopRecording()
                    // The last answer is ended: the interview closes once the uploads are handed on.
                    if (state.currentQuestionIndex >= state.totalQuestions - 1) viewModel.handleIntent(InterviewAction.CloseInterview)
                }
                InterviewEvent.REFRESH_CAMERA_PREVIEW -> {
                    val future = ProcessCameraProvider.getInstance(activity)
                    future.addListener(CameraBindRunnable(activity, future, 1), ContextCompat.getMainExecutor(activity))
                }
                else -> {}
            }
        }
    }
}
