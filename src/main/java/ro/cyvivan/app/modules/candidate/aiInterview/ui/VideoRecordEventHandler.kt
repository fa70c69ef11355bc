package ro.cyvivan.app.modules.candidate.aiInterview.ui

import androidx.camera.video.VideoRecordEvent
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.hamcrest.g
import ro.cyvivan.app.modules.candidate.aiInterview.contract.VideoRecordingFinished
import ro.cyvivan.app.modules.candidate.jobAiInterview.contract.VideoRecordingFinished as JobVideoRecordingFinished
import ro.cyvivan.app.modules.candidate.jobAiInterview.ui.JobAiInterviewActivity

// Handles recording events; kind selects the activity that owns the recording
class VideoRecordEventHandler(
	private val activity: FragmentActivity,
	private val kind: Int
): Consumer<Any> {
	/**
	 * Kind 0 expects AiInterviewActivity and 1 JobAiInterviewActivity. A mismatch throws
	 * ClassCastException at the cast. (The video CV's kind waits in this file's remainder under
	 * src/pending.)
	 */
	override fun accept(obj: Any) {
		when (kind) {
			0 -> {
				activity as AiInterviewActivity
				val recordEvent = obj as VideoRecordEvent
				when (recordEvent) {
					is VideoRecordEvent.Start -> {
						g.j()
					}
					is VideoRecordEvent.Finalize -> {
						g.j()
						// A recording that ended because the source went inactive is treated like
						// success, so its output is still handed on.
						val isSourceInactive = recordEvent.error == VideoRecordEvent.Finalize.ERROR_SOURCE_INACTIVE

						if (recordEvent.hasError() && !isSourceInactive) {
							// Any other error only marks the camera unbound. No output URI is
							// sent.
							activity.isCameraBound = false
						} else {
							val outputUri = recordEvent.outputResults.outputUri

							g.j()
							activity.viewModel.processIntent(VideoRecordingFinished(outputUri, activity))

							// The camera is rebound only while it is still marked bound. The
							// coroutine runs in lifecycleScope, so it is cancelled with the
							// activity.
							if (activity.isCameraBound) {
								g.j()
								activity.lifecycleScope.launch {
									activity.bindCameraAfterTrainingVideo()
								}
							}
						}
						// This cleanup runs for every Finalize, error or not, so the next
						// recording starts from null.
						activity.recording?.close()
						activity.recording = null
						activity.audioFile = null
					}

					is VideoRecordEvent.Status -> {
					}

					else -> {
						g.j()
					}
				}
			}
			1 -> {
				activity as JobAiInterviewActivity
				val recordEvent = obj as VideoRecordEvent
				when (recordEvent) {
					is VideoRecordEvent.Start -> {
						g.j()
					}

					is VideoRecordEvent.Finalize -> {
						g.j()
						val isSourceInactive = recordEvent.error == VideoRecordEvent.Finalize.ERROR_SOURCE_INACTIVE

						if (recordEvent.hasError() && !isSourceInactive) {
							activity.isCameraBound = false
						} else {
							val outputUri = recordEvent.outputResults.outputUri

							g.j()
							activity.viewModel.handleIntent(JobVideoRecordingFinished(activity, outputUri))

							if (activity.isCameraBound) {
								g.j()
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
						g.j()
					}
				}
			}
		}
	}
}
