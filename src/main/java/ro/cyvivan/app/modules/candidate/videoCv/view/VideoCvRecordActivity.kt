package ro.cyvivan.app.modules.candidate.videoCv.view

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.video.FileOutputOptions
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media3.exoplayer.ExoPlayer
import java.io.File
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityVideoCvRecordBinding
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.helpers.PermissionsHelper
import ro.cyvivan.app.components.service.UploadService
import ro.cyvivan.app.modules.candidate.aiInterview.ui.VideoRecordEventHandler
import ro.cyvivan.app.modules.candidate.editCv.view.EditCvActivity
import ro.cyvivan.app.modules.candidate.videoCv.viewModel.VideoCvRecordViewModel
import ro.cyvivan.app.modules.common.util.DialogUtils
import ro.cyvivan.stubs.camera.ProcessCameraProvider
import ro.cyvivan.stubs.camera.Recorder
import ro.cyvivan.stubs.camera.Recording
import ro.cyvivan.stubs.camera.VideoCapture

/**
 * Records the video CV with the front camera (the stand-in of stubs/camera, in CameraX's
 * names), for a minute at most (VideoCvRecordCountdownTimer), then plays it back: play or pause,
 * discard it and go back to the CV editor, or send it (UploadService, as VideoCvUploadActivity
 * does). VideoRecordEventHandler (its video CV kind) turns the finished recording into the
 * playback; the upload's answer comes back in recordState (the service's broadcast), and
 * VideoCvRecordListener answers it.
 */
@Suppress("UNCHECKED_CAST")
class VideoCvRecordActivity : FragmentActivity() {

    lateinit var binding: ActivityVideoCvRecordBinding

    val viewModel: VideoCvRecordViewModel by ViewModelLazy(
        VideoCvRecordViewModel::class,
        VideoCvRecordStoreFunction(this, 0) as () -> ViewModelStore,
        VideoCvRecordFactoryFunction(this) as () -> ViewModelProvider.Factory,
        VideoCvRecordStoreFunction(this, 1) as () -> CreationExtras
    )

    /** The loader shown while the video is sent. */
    val helper by lazy { LoaderDialogFragment() }

    /** The signed-in user, whose id goes with the upload. */
    val configLazy: Lazy<AuthManager> = lazy { AuthManager.get() }

    @JvmField
    var countDownTimer: CountDownTimer? = null

    @JvmField
    var recording: Recording? = null

    /** The recorded file; Uri.EMPTY until a recording has finished. */
    var outputUri: Uri? = Uri.EMPTY

    var player: ExoPlayer? = null

    /** The dialog this screen shows last, if any. */
    var dialog: Dialog? = null

    /** The camera and the microphone; without them the screen says so and closes (androidx.activity.compose.ScreenResultCallbacks kind 11). */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        androidx.activity.compose.ScreenResultCallbacks(this, 11) as ActivityResultCallback<Map<String, Boolean>>
    )

    private lateinit var videoCapture: VideoCapture<Recorder>
    private lateinit var broadcastReceiver: BroadcastReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        binding = ActivityVideoCvRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        broadcastReceiver = com.facebook.internal.FileTransferReceivers(this, 7)

        videoCapture = VideoCapture.withOutput(Recorder.Builder().build())
        ProcessCameraProvider.getInstance(this).get().bindToLifecycle(this, CameraSelector.DEFAULT_FRONT_CAMERA, videoCapture)

        permissionLauncher.launch(PermissionsHelper.videoCvPermissions)
        showRemainingSeconds(60)
        binding.recordButton.setSafeOnClickListener { startRecording() }
        binding.stopButton.setSafeOnClickListener(VideoCvRecordListener(this, 4))
        viewModel.recordState.observe(this) { VideoCvRecordListener(this, 0)(it) }
    }

    /** Records into the app's cache, for a minute at most; the stop button or the timer ends it. */
    private fun startRecording() {
        if (recording != null) return
        val file = File(cacheDir, "videoCv_${System.currentTimeMillis()}.mp4")
        recording = videoCapture.output.prepareRecording(this, FileOutputOptions.Builder(file).build())
            .withAudioEnabled()
            .start(ContextCompat.getMainExecutor(this)) { VideoRecordEventHandler(this, 2).accept(it) }
        countDownTimer = VideoCvRecordCountdownTimer(this).also { it.start() }
        binding.recordButton.visibility = View.GONE
        binding.stopButton.visibility = View.VISIBLE
    }

    fun showRemainingSeconds(seconds: Int) {
        binding.countdown.text = getString(R.string.video_cv_seconds_left, seconds)
    }

    /** Back to the camera, as before recording; the recorded file goes. */
    fun resetRecording() {
        countDownTimer?.cancel()
        recording?.close()
        recording = null
        deleteOutputFile()
        player?.release()
        player = null
        showRemainingSeconds(60)
        binding.playbackContainer.visibility = View.GONE
        binding.recordingContainer.visibility = View.VISIBLE
        binding.recordButton.visibility = View.VISIBLE
        binding.stopButton.visibility = View.GONE
    }

    fun closeScreen() = finish()

    fun deleteOutputFile() {
        outputUri?.takeIf { it.scheme == "file" }?.path?.let { File(it).delete() }
        outputUri = Uri.EMPTY
    }

    /** The CV editor this screen was opened from. */
    fun openEditCv() {
        startActivity(Intent(this, EditCvActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        finish()
    }

    fun showRecordError() = DialogUtils.showErrorMessage(this, getString(R.string.video_cv_record_error))

    override fun onPause() {
        super.onPause()
        if (player?.isPlaying == true) player?.playWhenReady = false
    }

    override fun onStart() {
        super.onStart()
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, UploadService.getIntentFilter())
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        recording?.close()
        player?.release()
        ProcessCameraProvider.getInstance(this).get().unbind(videoCapture)
        (supportFragmentManager.findFragmentByTag("custom-loader") as DialogFragment?)?.dismiss()
    }

    companion object {
        /** The compose compiler's stability flag, which the compiled helpers read. */
        @JvmField
        val stableFlags = 0
    }
}
