/*
 * Stores the provider and a new preview on the activity before binding, so other code reads them
 * from there. For kind 0, a successful bind enables submit, sets the camera icon and reports
 * feedback audio as finished to the view model, and any failure becomes a CameraError intent.
 * Other kinds only enable submit and log failures.
 */
package ro.cyvivan.app.modules.candidate.aiInterview.ui

import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import ro.cyvivan.stubs.camera.ProcessCameraProvider
import com.google.common.util.concurrent.ListenableFuture
import org.hamcrest.TimberLog
import ro.cyvivan.app.modules.candidate.aiInterview.contract.FeedbackAudioFinished
import ro.cyvivan.app.modules.candidate.aiInterview.contract.CameraError

// Binds the front camera once the provider is available; kind 0 also binds video capture. The
// camera is a device: its provider is the stand-in of stubs/camera.
class CameraBindRunnable(private val activity: AiInterviewActivity, future: ListenableFuture<*>, private val kind: Int): Runnable {
	/**
	 * The future is received untyped and cast here, so get() below returns the provider directly.
	 */
	val future = future as ListenableFuture<ProcessCameraProvider>
	override fun run() {
		when (kind) {
			0 -> {
				activity.cameraProvider = future.get()
				val preview = Preview.Builder().build()
				preview.setSurfaceProvider(activity.binding.previewView.surfaceProvider)
				activity.preview = preview

				// Unbinding every use case first leaves the camera free for the new preview and
				// capture pair.
				activity.cameraProvider?.unbindAll()

				// videoCapture must already be set; a null throws inside this try and so ends as a
				// CameraError intent rather than a crash.
				try {
					activity.cameraProvider?.bindToLifecycle(
						activity,
						CameraSelector.DEFAULT_FRONT_CAMERA,
						activity.preview!!,
						activity.videoCapture!!
					)
					activity.viewModel.setSubmitEnabled(true)
					activity.updateCameraIcon(true)
					activity.viewModel.processIntent(FeedbackAudioFinished)
				} catch (e: Exception) {
					activity.viewModel.processIntent(CameraError("Failed to prepare camera: ${e.message}"))
				}
			}
			else -> {
				activity.cameraProvider = future.get()
				val previewUseCase = Preview.Builder().build()
				previewUseCase.setSurfaceProvider(activity.binding.previewView.surfaceProvider)
				activity.preview = previewUseCase

				activity.cameraProvider?.unbind(previewUseCase)

				try {
					activity.cameraProvider?.bindToLifecycle(
						activity,
						androidx.camera.core.CameraSelector.DEFAULT_FRONT_CAMERA,
						activity.preview
					)
					activity.viewModel.setSubmitEnabled(true)
				} catch (exc: Exception) {
					TimberLog.i()
				}
			}
		}
	}
}
