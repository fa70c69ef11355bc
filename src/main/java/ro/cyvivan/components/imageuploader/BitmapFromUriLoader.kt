/*
 * Turns an image Uri whose path names a local file into an upright bitmap. It reads the EXIF
 * orientation through the content resolver, then decodes the file with
 * BitmapUtils.decodeOrientedBitmap in an awaited child coroutine, and then deletes the file.
 * Failures other than cancellation are printed and yield null.
 */
package ro.cyvivan.components.imageuploader

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri

import androidx.exifinterface.media.ExifInterface

import java.io.File
import java.io.IOException
import java.io.InputStream

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.loadBitmapFromUri(imageUri: Uri, activity: Activity): Bitmap? {
    // A Uri with no path gives null before anything is opened.
    val path = imageUri.path ?: return null
    return try {
        val resolver = activity.contentResolver
        // stays 0 when the EXIF data cannot be read
        var orientation = 0
        var inputStream: InputStream? = null
        try {
            inputStream = resolver.openInputStream(imageUri)
            if (inputStream != null) {
                orientation = ExifInterface(inputStream).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )
            }
        } catch (e: IOException) {
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
            }
        }

        val thisPath = withContext(Dispatchers.IO) {
            path
        }

        File(thisPath).run {
            val bitmap = Uri.fromFile(this)?.let {
                async {
                    // An orientation of 0 equals ExifInterface.ORIENTATION_UNDEFINED, so a file
                    // without readable EXIF is turned 90 degrees when it is wider than tall.
                    BitmapUtils.decodeOrientedBitmap(it, activity.contentResolver, orientation)
                }.await()
            }

            // The file is deleted after the decode attempt, whether or not it produced a bitmap.
            if (exists()) {
                delete()
            }
            bitmap
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so it reaches the caller instead of turning into null.
        throw e
    } catch (e: Throwable) {
        e.printStackTrace()
        null
    }
}
