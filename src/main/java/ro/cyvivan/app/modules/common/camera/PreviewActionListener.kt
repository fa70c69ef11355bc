/*
 * Applies one edit to the preview screen's bitmap by action code: quarter-turn rotations or
 * mirroring, each building a new bitmap that replaces previewBitmap and is shown in the button
 * view. The last action writes the current bitmap as a PNG into the cache directory, returns its
 * URI under "bitmap_uri" with RESULT_OK and finishes the activity. When previewBitmap is null, the
 * edits leave it null and saving does nothing.
 */
package ro.cyvivan.app.modules.common.camera

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.view.View
import android.widget.ImageView

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream


// action 0/1: rotate left/right, 2/3: flip horizontally/vertically, otherwise: save and return the image
class PreviewActionListener(val activity: CameraPreviewActivity, val action: Int) : (View) -> Unit {

    override fun invoke(v: View) {
        when (action) {
            0 -> {
                activity.previewBitmap = activity.previewBitmap?.let {
                    val matrix = Matrix()
                    // A negative angle turns counterclockwise; createBitmap sizes the output to
                    // the transformed bounds, so 640x480 becomes 480x640.
                    matrix.postRotate(-90f)
                    Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, true)
                }
                (activity.binding.buttonView as ImageView).setImageBitmap(activity.previewBitmap)
            }
            1 -> {
                activity.previewBitmap = activity.previewBitmap?.let {
                    val matrix = Matrix()
                    matrix.postRotate(90f)
                    Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, true)
                }
                (activity.binding.buttonView as ImageView).setImageBitmap(activity.previewBitmap)
            }
            2 -> {
                activity.previewBitmap = activity.previewBitmap?.let {
                    val matrix = Matrix()
                    // Scaling x by -1 about the centre mirrors left to right and keeps the image
                    // in place: with width 100 the pivot is 50, so x=0 maps to 100.
                    matrix.postScale(-1f, 1f, it.width / 2f, it.height / 2f)
                    Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, true)
                }
                (activity.binding.buttonView as ImageView).setImageBitmap(activity.previewBitmap)
            }
            3 -> {
                activity.previewBitmap = activity.previewBitmap?.let {
                    val matrix = Matrix()
                    // Same pivot method on the y axis, flipping top to bottom.
                    matrix.postScale(1f, -1f, it.width / 2f, it.height / 2f)
                    Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, true)
                }
                (activity.binding.buttonView as ImageView).setImageBitmap(activity.previewBitmap)
            }
            else -> {
                activity.previewBitmap?.let {
                    val root = File("${activity.cacheDir}")
                    if (!root.exists()) root.mkdir()

                    // The millisecond timestamp in the name keeps one save from overwriting an
                    // earlier file.
                    val sdImageMainDirectory =
                        File(root.absolutePath, "bj_camera_tmp_file_${System.currentTimeMillis()}.png")

                    // A FileNotFoundException means the file could not be opened; any other
                    // failure deletes the partly written file.
                    try {
                        FileOutputStream(sdImageMainDirectory).use { fileOutputStream ->
                            it.compress(
                                Bitmap.CompressFormat.PNG,
                                100,
                                fileOutputStream
                            )
                            fileOutputStream.flush()
                        }
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        sdImageMainDirectory.delete()
                    }

                    // A missing or zero-length file yields Uri.EMPTY, so the caller still receives
                    // RESULT_OK, but without a usable file URI.
                    val uri = when {
                        sdImageMainDirectory.exists() && sdImageMainDirectory.length() > 0 -> {
                            Uri.fromFile(sdImageMainDirectory)
                        }
                        else -> Uri.EMPTY
                    }

                    // The result is set only after the write has finished, so the returned URI
                    // points to a complete file.
                    activity.setResult(Activity.RESULT_OK, Intent().apply { putExtra("bitmap_uri", uri.toString()) })
                    activity.finish()
                }
            }
        }
    }

}
