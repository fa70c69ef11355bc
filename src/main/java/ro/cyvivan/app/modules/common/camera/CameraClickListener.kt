/*
 * Handles taps on the camera screen's controls by action code: toggling between front and back
 * cameras and restarting the camera, opening image selection (or first requesting write permission
 * on older Android), or capturing a JPEG into the shared image store and passing the result to
 * ImageSavedHandler.
 */
package ro.cyvivan.app.modules.common.camera

import android.content.ContentValues
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.core.content.ContextCompat

import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ro.cyvivan.app.components.helpers.PermissionsHelper

// action 0: switch camera, 1: pick an image from storage, otherwise: take a picture
class CameraClickListener(val activity: CameraActivity, val action: Int) : (View) -> Unit {

    override fun invoke(v: View) {
        when (action) {
            0 -> {
                // Only the default front selector switches to back; any other value, including
                // back, switches to front, so repeated taps alternate.
                activity.cameraSelector =
                    if (activity.cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA) {
                        CameraSelector.DEFAULT_BACK_CAMERA
                    } else {
                        CameraSelector.DEFAULT_FRONT_CAMERA
                    }

                // The new selector is assigned before this launch so the restart on the IO
                // coroutine uses it, and the tap handler returns at once.
                CoroutineScope(Dispatchers.IO).launch {
                    activity.startCameraShot()
                }
            }
            1 -> {
                when {
                    // From API 30 (R) the picker opens directly; older versions request the
                    // write-storage permission first through a separate launcher.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> activity.imagePickerLauncher.launch(
                        PermissionsHelper.uploadImageMimeTypes
                    )
                    else -> activity.writePermissionLauncher.launch(
                        PermissionsHelper.writeExternalStoragePermission
                    )
                }
            }
            else -> {
                // Nothing is captured until the activity holds an ImageCapture instance.
                val imageCapture = activity.imageCapture ?: return
                // Millisecond resolution keeps names from repeating across fast taps, and
                // Locale.US keeps the digits ASCII on any device locale.
                val fileName = SimpleDateFormat(
                    "yyyy-MM-dd-HH-mm-ss-SSS", Locale.US
                ).format(System.currentTimeMillis())

                activity.fileName = fileName
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, activity.fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")

                    // RELATIVE_PATH exists only from API 29, so older versions keep the default
                    // folder.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        put(
                            MediaStore.Images.Media.RELATIVE_PATH,
                            Environment.DIRECTORY_PICTURES + "/CameraX-Image"
                        )
                    }
                }

                val outputOptions = ImageCapture.OutputFileOptions.Builder(
                    activity.contentResolver,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValues
                ).build()

                // Saving runs asynchronously; callbacks come on the main executor, so the handler
                // can touch views.
                imageCapture.takePicture(
                    outputOptions,
                    ContextCompat.getMainExecutor(activity),
                    ImageSavedHandler(activity)
                )
            }
        }
    }
}
