/*
 * Reacts to CameraX recording events for three recording screens, chosen by kind: 0 for the AI
 * interview, 1 for the job AI interview and any other value for the video CV screen. The first two
 * share one flow. A finished recording is handed to the screen's view model as a
 * VideoRecordingFinished intent, the camera may be rebound, and then the activity's recording
 * state is cleared. The video CV branch instead switches the screen to playback of the file just
 * recorded.
 */
package ro.cyvivan.app.modules.candidate.aiInterview.ui

import androidx.camera.video.VideoRecordEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.PlayerView
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.modules.candidate.videoCv.view.VideoCvRecordActivity
import ro.cyvivan.app.modules.candidate.videoCv.view.VideoCvRecordListener
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.hamcrest.TimberLog
import ro.cyvivan.app.modules.candidate.aiInterview.contract.VideoRecordingFinished
import ro.cyvivan.app.modules.candidate.jobAiInterview.contract.VideoRecordingFinished as JobVideoRecordingFinished
import ro.cyvivan.app.modules.candidate.jobAiInterview.ui.JobAiInterviewActivity

// Handles recording events; kind selects the activity that owns the recording
class VideoRecordEventHandler(
	private val activity: FragmentActivity,
	private val kind: Int
): Consumer<Any> {
	override fun accept(value: Any) {
		when (kind) {
			0 -> {
				// The casts require the activity and the event to match the kind; a mismatch
				// throws ClassCastException.
				activity as AiInterviewActivity
				val recordEvent = value as VideoRecordEvent
				when (recordEvent) {
					is VideoRecordEvent.Start -> {
						TimberLog.d()
					}
					is VideoRecordEvent.Finalize -> {
						TimberLog.d()
						// A source-inactive error still produces output, so it is handled like a
						// successful finish; any other error only marks the camera as unbound.
						val isSourceInactive = recordEvent.error == VideoRecordEvent.Finalize.ERROR_SOURCE_INACTIVE

						if (recordEvent.hasError() && !isSourceInactive) {
							activity.isCameraBound = false
						} else {
							val outputUri = recordEvent.outputResults.outputUri

							TimberLog.d()
							activity.viewModel.processIntent(VideoRecordingFinished(outputUri, activity))

							// Rebinding is launched in the activity's lifecycle scope, so it is
							// cancelled if the activity is destroyed first.
							if (activity.isCameraBound) {
								TimberLog.d()
								activity.lifecycleScope.launch {
									activity.bindCameraAfterTrainingVideo()
								}
							}
						}
						// This runs on every Finalize, with or without error, so the next
						// recording starts from a null recording and a null audio file.
						activity.recording?.close()
						activity.recording = null
						activity.audioFile = null
					}

					is VideoRecordEvent.Status -> {
					}

					else -> {
						TimberLog.d()
					}
				}
			}
			1 -> {
				activity as JobAiInterviewActivity
				val recordEvent = value as VideoRecordEvent
				when (recordEvent) {
					is VideoRecordEvent.Start -> {
						TimberLog.d()
					}

					is VideoRecordEvent.Finalize -> {
						TimberLog.d()
						// Same rule as kind 0: source-inactive counts as success, and only the
						// intent type and its argument order differ.
						val isSourceInactive = recordEvent.error == VideoRecordEvent.Finalize.ERROR_SOURCE_INACTIVE

						if (recordEvent.hasError() && !isSourceInactive) {
							activity.isCameraBound = false
						} else {
							val outputUri = recordEvent.outputResults.outputUri

							TimberLog.d()
							activity.viewModel.handleIntent(JobVideoRecordingFinished(activity, outputUri))

							if (activity.isCameraBound) {
								TimberLog.d()
								activity.lifecycleScope.launch {
									activity.bindCameraAfterTrainingVideo()
								}
							}
						}
						activity.recording?.close()
						activity.recording = null
						activity.audioFile = null
					}

					is VideoRecordEvent.Status -> {
					}

					else -> {
						TimberLog.d()
					}
				}
			}
			else -> {
				activity as VideoCvRecordActivity
				val recordEvent = value as VideoRecordEvent
				when (recordEvent) {
					is VideoRecordEvent.Finalize -> {
						// Here any error, including source-inactive, goes to showRecordError.
						if (!recordEvent.hasError()) {
							activity.outputUri = recordEvent.outputResults.outputUri

							activity.countDownTimer?.cancel()
							(activity.binding.recordingContainer as FrameLayout).visibility = View.GONE
							activity.binding.playbackContainer.visibility = View.VISIBLE

							// The previous player is released before a new one is built, so
							// earlier playback does not keep its resources.
							activity.player?.release()
							activity.player = ExoPlayer.Builder(activity).build()

							(activity.binding.playerView as PlayerView).player = activity.player

							val dataSourceFactory = DefaultDataSource.Factory(activity)
							val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
								.createMediaSource(MediaItem.fromUri(activity.outputUri!!))

							activity.player?.setMediaSource(mediaSource)
							// prepare() loads the file but does not start playback by itself.
							activity.player?.prepare()

							(activity.binding.firstActionButton as ImageView).apply {
								// Each action button gets the secondary tint and a listener whose
								// kind, 1 to 3, matches its position.
								setColorFilter(ContextCompat.getColor(activity, R.color.secondary))
								setSafeOnClickListener(VideoCvRecordListener(activity, 1))
							}
							(activity.binding.secondActionButton as ImageView).apply {
								setColorFilter(ContextCompat.getColor(activity, R.color.secondary))
								setSafeOnClickListener(VideoCvRecordListener(activity, 2))
							}
							(activity.binding.thirdActionButton as ImageView).apply {
								setColorFilter(ContextCompat.getColor(activity, R.color.secondary))
								setSafeOnClickListener(VideoCvRecordListener(activity, 3))
							}
						} else {
							activity.showRecordError()
						}
						// The recording is closed on both paths, so a failed recording is not left
						// open.
						activity.recording?.close()
						activity.recording = null
					}

					else -> {}
				}
			}
		}
	}
}
