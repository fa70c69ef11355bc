/*
 * Decodes images from content Uris. decodeOrientedBitmap reads the stream twice, first for bounds
 * and then for pixels. It shrinks anything above 2048 × 1024 pixels to about that many and rotates
 * the result by the given EXIF orientation. decodeFromUri decodes straight from a read-only file
 * descriptor with options supplied by the caller.
 */
package ro.cyvivan.components.imageuploader

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri

import androidx.exifinterface.media.ExifInterface

import java.io.IOException
import java.io.InputStream

import kotlin.math.pow

object BitmapUtils {
    /**
     * Returns null when the stream cannot be opened, on any Exception, or on OutOfMemoryError, and
     * the finally block closes whichever stream is open.
     */
    fun decodeOrientedBitmap(bitmapUri: Uri, resolver: ContentResolver, orientation: Int): Bitmap? {
        var inputStream: InputStream? = null
        try {
            inputStream = resolver.openInputStream(bitmapUri)
            if (inputStream != null) {
                var opts: BitmapFactory.Options = BitmapFactory.Options()
                // A bounds-only decode fills outWidth and outHeight without allocating pixels, and
                // it uses up the stream, hence the reopen below.
                opts.inJustDecodeBounds = true
                opts.inTempStorage = ByteArray(16 * 1024)
                BitmapFactory.decodeStream(inputStream, null, opts)

                //try to get a bitmap with at most 2M pixels
                var scale: Int = 1
                var decodeIntoBitmap: Bitmap? = null
                // Finds the smallest scale whose square brings the pixel count to 2,097,152 or
                // less. For example, 4000 × 3000 (12,000,000) fails at scales 1 and 2 and stops at
                // 3 (about 1,333,333).
                while ((opts.outWidth * opts.outHeight * (1 / scale.toDouble().pow(
                        2.0
                    ))) > (2048 * 1024)
                ) {
                    scale++
                }
                inputStream!!.close()
                inputStream = resolver.openInputStream(bitmapUri)
                if (scale > 1) {
                    // Stepping back one scale decodes a little above the cap, and the exact resize
                    // below brings it down. For example, 4000 × 3000 at inSampleSize 2 gives 2000
                    // × 1500. The decoder may round inSampleSize down to a power of two.
                    scale--
                    opts = BitmapFactory.Options().apply {
                        inSampleSize = scale
                        inScaled = true
                    }
                    decodeIntoBitmap = BitmapFactory.decodeStream(inputStream, null, opts)
                    decodeIntoBitmap?.run {
                        val height = this.height
                        val width = this.width
                        // Keeps the aspect ratio while aiming at 2,097,152 pixels. For 2000 ×
                        // 1500, newHeight = sqrt(2097152 / 1.333) ≈ 1254 and newWidth ≈ 1672.
                        val newHeight = Math.sqrt(
                            (2048 * 1024 / (width / height.toDouble())).toDouble()
                        )
                        val newWidth: Double = newHeight / height * width

                        decodeIntoBitmap = Bitmap.createScaledBitmap(
                            this, newWidth.toInt(),
                            newHeight.toInt(), true
                        )
                        this.recycle()
                    }
                } else {
                    // At or below the cap, scale stays 1 and the image is decoded at full size.
                    decodeIntoBitmap = BitmapFactory.decodeStream(inputStream)
                }
                inputStream?.close()
                val matrix = Matrix()
                System.gc()
                if (orientation != ExifInterface.ORIENTATION_UNDEFINED) {
                    // Flip and transpose orientations fall to else and keep the identity matrix,
                    // so only pure rotations are applied.
                    when (orientation) {
                        ExifInterface.ORIENTATION_NORMAL -> {
                        }
                        ExifInterface.ORIENTATION_ROTATE_90 -> {
                            matrix.setRotate(90f)
                        }
                        ExifInterface.ORIENTATION_ROTATE_180 -> {
                            matrix.setRotate(180f)
                        }
                        ExifInterface.ORIENTATION_ROTATE_270 -> {
                            matrix.setRotate(270f)
                        }
                        else -> {
                        }
                    }
                } else { //no orientation info: landscape bitmaps get rotated
                    // Square or portrait bitmaps keep the identity matrix here.
                    if (decodeIntoBitmap!!.height < decodeIntoBitmap!!.width) {
                        matrix.postRotate(90f)
                    }
                }
                var rotatedBitmap = Bitmap.createBitmap(
                    decodeIntoBitmap!!, 0, 0,
                    decodeIntoBitmap!!.width, decodeIntoBitmap!!.height, matrix, true
                )
                return rotatedBitmap
            }
        } catch (e: Exception) {
            return null
        } catch (o: OutOfMemoryError) {
            o.printStackTrace()
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
            }
        }
        return null
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    @Throws(IOException::class)
    fun decodeFromUri(
        contentResolver: ContentResolver,
        uri: Uri,
        options: BitmapFactory.Options?
    ): Bitmap? {
        // The descriptor is opened read-only and closed after decoding, and null options mean
        // default decoding.
        val fileDescriptor = contentResolver.openFileDescriptor(uri, "r")
        val bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor?.fileDescriptor, null, options)
        fileDescriptor?.close()
        return bitmap
    }

}
