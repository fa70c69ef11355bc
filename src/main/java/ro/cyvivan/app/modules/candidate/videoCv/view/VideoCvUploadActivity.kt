/*
 * Previews a chosen video file and uploads it as the candidate's video CV. onCreate reads the file
 * URI from the intent, prepares an ExoPlayer for it and wires up the cancel, play/pause and accept
 * buttons. Accept shows the loader dialog and starts UploadService. While the activity is started,
 * a local broadcast receiver listens on UploadService's intent filter, and the view model's
 * recordState decides the outcome: success returns RESULT_OK and closes the screen, while an error
 * shows a dialog that closes it.
 */
package ro.cyvivan.app.modules.candidate.videoCv.view

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBindings
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.VideoPlayerBinding
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.service.UploadService
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.modules.candidate.videoCv.viewModel.VideoCvRecordViewModel
import ro.cyvivan.app.modules.common.util.DialogUtils
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.EmptyApiResult

class VideoCvUploadActivity : FragmentActivity() {

    private lateinit var binding: VideoPlayerBinding

    private var customFileUri = Uri.EMPTY
    private var player: ExoPlayer? = null

    private lateinit var broadcastReceiver: BroadcastReceiver
    val viewModel by viewModels<VideoCvRecordViewModel>()
    private val loaderDialog by lazy { LoaderDialogFragment() }
    private val authManager get() = AuthManager.get()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = SCREEN_ORIENTATION_PORTRAIT

        // The layout is inflated and each required view is looked up by hand. A missing ID throws
        // with the resource name before any content is set.
        val root = layoutInflater.inflate(R.layout.activity_video_cv_upload, null, false)
        val recordingPlayPause = ViewBindings.findChildViewById<ImageView>(root, R.id.recording_play_pause)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.recording_play_pause)
            )
        val uploadAccept = ViewBindings.findChildViewById<ImageView>(root, R.id.upload_accept)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.upload_accept)
            )
        val uploadCancel = ViewBindings.findChildViewById<ImageView>(root, R.id.upload_cancel)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.upload_cancel)
            )
        val uploadedVideoPlayer = ViewBindings.findChildViewById<PlayerView>(root, R.id.uploaded_video_player)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.uploaded_video_player)
            )
        val layout = root as FrameLayout
        binding = VideoPlayerBinding(layout, recordingPlayPause, uploadAccept, uploadCancel, uploadedVideoPlayer, 1)
        setContentView(layout)
        // The binding's views by the names this screen gives them.
        val uploadCancelView = binding.thirdImageView!!
        val playPauseView = binding.imageView!!
        val uploadAcceptView = binding.secondImageView!!

        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Sets the class loader used to unmarshal the extras, so the Uri parcelable can be read.
        Uri::class.java.classLoader?.let { intent.setExtrasClassLoader(it) }
        // On API 33 and up the typed getter is used. Older versions read a Parcelable and cast it
        // with as?, so an extra of another type gives null.
        customFileUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("VIDEO_CV_CUSTOM_FILE_URI", Uri::class.java)
        } else intent.getParcelableExtra<Parcelable>("VIDEO_CV_CUSTOM_FILE_URI") as? Uri

        // Only a missing URI closes the screen here. Uri.EMPTY passes this check and is caught
        // when accept is tapped.
        if (customFileUri == null) {
            finish()
            return
        }

        // Clears any stored resume video ID when this screen opens with a file.
        AppStorage.remove("RESUME_VIDEO_ID")
        broadcastReceiver = com.facebook.internal.FileTransferReceivers(this, 7)

        // Releases any earlier player before building a new one.
        player?.release()
        player = ExoPlayer.Builder(this).build()
        binding.playerView!!.player = player
        val dataSourceFactory = DefaultDataSource.Factory(this)
        // A progressive source plays the single file directly, and the default data source
        // resolves its URI scheme.
        val videoSource =
            ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(customFileUri))

        player?.setMediaSource(videoSource)
        // prepare buffers the media, but playback stays paused until the play/pause button sets
        // playWhenReady.
        player?.prepare()

        uploadCancelView.apply {
            setColorFilter(ContextCompat.getColor(this@VideoCvUploadActivity, R.color.secondary))
            setSafeOnClickListener {
                finish()
            }
        }

        playPauseView.apply {
            setColorFilter(ContextCompat.getColor(this@VideoCvUploadActivity, R.color.secondary))
            // Flipping playWhenReady resumes or pauses playback. Nothing happens while the player
            // is null.
            setSafeOnClickListener { player?.let { p -> p.playWhenReady = !p.playWhenReady } }

        }

        uploadAcceptView.apply {
            setColorFilter(ContextCompat.getColor(this@VideoCvUploadActivity, R.color.secondary))
            setSafeOnClickListener {
                // An empty URI shows the generic try-later error instead of starting an upload.
                if (customFileUri != Uri.EMPTY) {
                    // This is the same tag that onDestroy looks up to dismiss the loader.
                    loaderDialog.show(supportFragmentManager, "custom-loader")
                    Intent(this@VideoCvUploadActivity, UploadService::class.java).apply {
                        putExtra("extra_file_uri", customFileUri)
                        // The user id comes from the current AuthManager header info.
                        putExtra("extra_user_id", authManager.headerInfo.userId)
                        action = "action_upload"
                        startService(this)
                    }
                } else DialogUtils.showErrorMessage(
                    this@VideoCvUploadActivity,
                    getString(R.string.msg_error_generic_later)
                )
            }
        }



        // The activity is the lifecycle owner, so results are delivered only while it is started
        // and stop after it is destroyed.
        viewModel.recordState.observe(this, Observer<Any?> {
            when (it) {
                is ApiMessageResult -> {
                    loaderDialog.dismiss()
                    loaderDialog.dismiss()
                    // RESULT_OK with an empty intent tells the caller that the upload succeeded.
                    setResult(RESULT_OK, Intent())
                    finish()

                }
                is EmptyApiResult -> {
                }
                is ApiErrorResult -> {
                    loaderDialog.dismiss()
                    // A null or blank message dismisses the loader but leaves the screen open with
                    // no dialog. Otherwise, closing the dialog finishes the activity.
                    it.error?.firstErrorMessage?.let { msg ->
                        if (msg.isNotBlank()) DialogUtils.showErrorDialog(
                            this,
                            msg
                        ) { finish() }
                    }
                }
            }
        })
    }


    override fun onDestroy() {
        super.onDestroy()
        player?.release()

        // Finds the loader by its tag, so a dialog that is still showing is dismissed along with
        // the activity.
        supportFragmentManager.findFragmentByTag("custom-loader")?.let {
            (it as DialogFragment).dismiss()
        }

    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home (up) item closes the screen and reports the event as handled.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onPause() {
        super.onPause()

        // Pauses only while the video is playing, so playback stops whenever the screen leaves the
        // foreground.
        if (player != null && player!!.isPlaying) {
            player?.playWhenReady = false
        }
    }


    override fun onStart() {
        super.onStart()
        // The receiver is registered here and unregistered in onStop, so it only gets upload
        // broadcasts while the activity is visible.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            broadcastReceiver,
            UploadService.getIntentFilter()
        )
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
    }


}
