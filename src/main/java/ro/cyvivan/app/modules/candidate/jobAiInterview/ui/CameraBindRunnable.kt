/*
 * Turns a finished camera provider future into use cases bound to the front camera, and reports
 * the outcome to the activity's view model. It writes the provider and a newly built preview into
 * the activity's cameraProvider and preview fields, then binds them to the activity's lifecycle,
 * so later readers of those fields see this run's objects. A failure to read the provider ends the
 * run early with a CameraError. A failure while binding is reported as a CameraError after the
 * fields are already set.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.ui

import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import ro.cyvivan.stubs.camera.ProcessCameraProvider
import com.google.common.util.concurrent.ListenableFuture
import org.hamcrest.TimberLog
import ro.cyvivan.app.modules.candidate.jobAiInterview.contract.CameraError
import ro.cyvivan.app.modules.candidate.jobAiInterview.contract.InterviewAction

/**
 * Runs once the camera provider future completes. Mode 0 binds preview and video capture to the
 * front camera; any other mode binds preview only. The camera is a device: its provider is the
 * stand-in of stubs/camera.
 */
class CameraBindRunnable(
    val activity: JobAiInterviewActivity,
    val future: ListenableFuture<*>,
    val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // Binds the front camera with the preview and the video capture use cases
                val jobAiInterviewActivity = this.activity
                // get() throws if the future failed, and the cast throws if its value is not a
                // ProcessCameraProvider; both land in the catch, which clears submitting, reports
                // the error and tells the activity the camera is unavailable before returning.
                val processCameraProvider: ProcessCameraProvider? = try {
                    future.get() as ProcessCameraProvider?
                } catch (ex: Exception) {
                    ex.message
                    TimberLog.i()
                    jobAiInterviewActivity.viewModel.setSubmitting(false)
                    jobAiInterviewActivity.viewModel.handleIntent(CameraError("Camera unavailable: " + ex.message))
                    jobAiInterviewActivity.onCameraUnavailable()
                    return
                }
                jobAiInterviewActivity.cameraProvider = processCameraProvider
                // Use cases bound by an earlier run are released before the new preview and video
                // capture are bound.
                processCameraProvider?.unbindAll()
                val preview = Preview.Builder().build()
                // The preview is set up outside the try below.
                preview.setSurfaceProvider(jobAiInterviewActivity.binding.previewView.surfaceProvider)
                jobAiInterviewActivity.preview = preview
                try {
                    val cameraProvider = jobAiInterviewActivity.cameraProvider
                    // A null provider skips binding yet still falls through to setSubmitting(true)
                    // and CameraReady.
                    if (cameraProvider != null) {
                        // videoCapture must already be set on the activity; a null there throws
                        // inside this try and is reported as a failed preparation.
                        cameraProvider.bindToLifecycle(
                            jobAiInterviewActivity,
                            CameraSelector.DEFAULT_FRONT_CAMERA,
                            jobAiInterviewActivity.preview,
                            jobAiInterviewActivity.videoCapture!!
                        )
                    }
                    jobAiInterviewActivity.viewModel.setSubmitting(true)
                    jobAiInterviewActivity.viewModel.handleIntent(InterviewAction.CameraReady)
                } catch (ex: Exception) {
                    // Submitting is left unchanged here, because setSubmitting(true) above is
                    // skipped when binding throws.
                    jobAiInterviewActivity.viewModel.handleIntent(CameraError("Failed to prepare camera: " + ex.message))
                }
            }
            else -> {
                // Binds the front camera with the preview use case only
                val jobAiInterviewActivity = this.activity
                try {
                    jobAiInterviewActivity.cameraProvider = future.get() as ProcessCameraProvider?
                } catch (ex: Exception) {
                    ex.message
                    TimberLog.i()
                    jobAiInterviewActivity.viewModel.setSubmitting(false)
                    jobAiInterviewActivity.viewModel.handleIntent(CameraError("Camera initialization failed: " + ex.message))
                    return
                }
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(jobAiInterviewActivity.binding.previewView.surfaceProvider)
                // The old preview is unbound from the provider just read, before the field is
                // replaced; a null old preview or a null provider skips the unbind.
                jobAiInterviewActivity.preview?.let { jobAiInterviewActivity.cameraProvider?.unbind(it) }
                jobAiInterviewActivity.preview = preview
                // Only the earlier preview is unbound, unlike unbindAll in mode 0, so other bound use
                // cases stay.
                try {
                    val cameraProvider = jobAiInterviewActivity.cameraProvider
                    if (cameraProvider != null) {
                        cameraProvider.bindToLifecycle(
                            jobAiInterviewActivity,
                            CameraSelector.DEFAULT_FRONT_CAMERA,
                            jobAiInterviewActivity.preview
                        )
                    }
                    jobAiInterviewActivity.viewModel.setSubmitting(true)
                } catch (ex: Exception) {
                    ex.toString()
                    TimberLog.i()
                    // Unlike mode 0, a bind failure here also clears submitting.
                    jobAiInterviewActivity.viewModel.setSubmitting(false)
                    jobAiInterviewActivity.viewModel.handleIntent(CameraError("Failed to prepare camera: " + ex.message))
                }
            }
        }
    }
}
