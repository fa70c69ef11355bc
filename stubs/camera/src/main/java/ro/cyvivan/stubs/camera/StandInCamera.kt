// Stand-in for the phone's camera, a device that can't be had here: CameraActivity takes its
// pictures through this instead of CameraX. A shot is a plain picture of one colour (the colour
// tells the front camera from the back one), saved where the app asks CameraX to save it.
package ro.cyvivan.stubs.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executor

object StandInCamera {
    private const val SIZE = 480

    /** The capture of the chosen camera (front or back). */
    fun capture(context: Context, selector: CameraSelector): Capture = Capture(context.applicationContext, selector)

    class Capture(private val context: Context, val selector: CameraSelector) {
        /** Saves one shot to the output the options name (a MediaStore entry or a file) and tells the callback. */
        fun takePicture(options: ImageCapture.OutputFileOptions, executor: Executor, callback: ImageCapture.OnImageSavedCallback) {
            val colour = if (selector == CameraSelector.DEFAULT_FRONT_CAMERA) Color.rgb(0x3F, 0x51, 0xB5) else Color.rgb(0x00, 0x96, 0x88)
            val shot = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }
            try {
                val uri: Uri = options.file?.let { file ->
                    FileOutputStream(file).use { shot.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                    Uri.fromFile(file)
                } ?: run {
                    // Where MediaStore is not there to take it (as under a test host), the app's cache.
                    val inserted = runCatching { options.contentResolver!!.insert(options.saveCollection!!, options.contentValues) }.getOrNull()
                    val target = inserted ?: Uri.fromFile(File(context.cacheDir, "stand_in_shot_${System.nanoTime()}.jpg"))
                    (if (inserted != null) options.contentResolver!!.openOutputStream(inserted) else FileOutputStream(File(target.path!!)))!!
                        .use { shot.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                    target
                }
                executor.execute { callback.onImageSaved(ImageCapture.OutputFileResults(uri)) }
            } catch (e: Exception) {
                executor.execute { callback.onError(ImageCaptureException(ImageCapture.ERROR_FILE_IO, "The shot was not saved.", e)) }
            }
        }
    }
}
