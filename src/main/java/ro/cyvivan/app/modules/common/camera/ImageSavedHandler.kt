/*
 * Receives the outcome of a CameraX photo save and, when a URI comes back, clears the preview
 * view's children and opens CameraPreviewActivity with that URI as the "file_uri" extra through
 * the activity's preview launcher.
 */
package ro.cyvivan.app.modules.common.camera

import android.content.Intent

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.view.PreviewView

class ImageSavedHandler(val activity: CameraActivity): ImageCapture.OnImageSavedCallback {

    override fun onError(exc: ImageCaptureException) {
    }

    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
        output.savedUri?.let {
            (activity.binding.previewView as PreviewView).removeAllViews()
            activity.previewLauncher.launch(
                Intent(
                    activity,
                    CameraPreviewActivity::class.java
                ).apply { putExtra("file_uri", it.toString()) })
        }
    }
}
