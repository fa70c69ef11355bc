/*
 * Top-level helpers with no shared state: UTF-8 byte counting and prefix truncation, wrapping a
 * string as a response body, aspect-preserving bitmap scaling, sampled bitmap decoding, an integer
 * picked by file size, a content URI check and an elliptic-curve point test. The only call between
 * them is h relying on a() for byte counts.
 */
@file:JvmName("l")

package okhttp3.internal.platform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import java.io.File
import java.io.IOException
import java.math.BigInteger
import java.security.spec.ECFieldFp
import java.security.spec.ECParameterSpec
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer
import ro.cyvivan.components.imageuploader.BitmapUtils

const val a_2 = 0

const val b_2 = 0

const val c_2 = 0

const val d = 0

const val e = 0

/** Number of bytes this string takes when encoded as UTF-8; 0 for null. */
fun String?.a(): Int {
    if (this == null) return 0
    return this.toByteArray(Charsets.UTF_8).size
}

/**
 * Encodes in the media type's declared charset, or UTF-8 if none is declared; a media type without
 * a charset gets "; charset=utf-8" appended so its header matches the bytes. A null media type
 * stays null and the text is encoded as UTF-8.
 */
fun String.b(contentType: MediaType?): ResponseBody {
    var mediaTypeToUse = contentType
    var charset = Charsets.UTF_8

    // mediaType has to contain "charset=utf-8" but if it doesn't we can manually add it
    if (mediaTypeToUse != null) {
        val resolvedCharset = mediaTypeToUse.charset()

        if (resolvedCharset == null) {
            charset = Charsets.UTF_8
            mediaTypeToUse = "$mediaTypeToUse; charset=utf-8".toMediaType()
        } else {
            charset = resolvedCharset
        }
    }

    val buffer = Buffer()
    buffer.writeString(this, 0, length, charset)
    // The body length is the encoded byte count, not the string's char length.
    return buffer.asResponseBody(mediaTypeToUse, buffer.size)
}

fun c(unscaledBitmap: Bitmap, dstWidth: Int, dstHeight: Int): Bitmap {
    val srcWidth = unscaledBitmap.width
    val srcHeight = unscaledBitmap.height
    var srcRect = Rect(0, 0, srcWidth, srcHeight)

    var dstRect: Rect
    // Maintain the aspect ratio
    val dstAspect = dstWidth.toFloat() / dstHeight
    val srcAspect = unscaledBitmap.width.toFloat() / unscaledBitmap.height

    // A source wider than the target fits by width: 400x200 into 100x100 gives 2 > 1, so newHeight
    // = 100 / 2 = 50 and dstRect is 100x50.
    if (srcAspect > dstAspect) {
        val newHeight = (dstWidth / srcAspect).toInt()
        dstRect = Rect(0, 0, dstWidth, newHeight)
    } else {
        val newWidth = (dstHeight * srcAspect).toInt()
        dstRect = Rect(0, 0, newWidth, dstHeight)
    }

    // The result is sized to dstRect, so one side can fall short of the requested size.
    val scaledBitmap =
        Bitmap.createBitmap(dstRect.width(), dstRect.height(), Bitmap.Config.ARGB_8888)
    Canvas(scaledBitmap).drawBitmap(unscaledBitmap, srcRect, dstRect, Paint(Paint.FILTER_BITMAP_FLAG))
    return scaledBitmap
}

/**
 * reduces image size by specifying sample size at which it gets decoded
 */
@Throws(IOException::class)
fun d(context: Context, imagePath: Uri, reqWidth: Int, reqHeight: Int): Bitmap {
    // First decode with inJustDecodeBounds=true to check dimensions
    val options = BitmapFactory.Options()
    options.inJustDecodeBounds = true
    BitmapUtils.decodeFromUri(context.getContentResolver(), imagePath, options)

    // Calculate inSampleSize
    val outWidth = options.outWidth
    val outHeight = options.outHeight
    // Divides along the proportionally larger side: 4000x2000 with a 1000x1000 request gives 2 >
    // 1, so the sample size is 4000 / 1000 = 4.
    options.inSampleSize =
        if (outWidth.toFloat() / outHeight > reqWidth.toFloat() / reqHeight) outWidth / reqWidth else outHeight / reqHeight

    // Decode bitmap with inSampleSize set
    options.inJustDecodeBounds = false

    return BitmapUtils.decodeFromUri(context.getContentResolver(), imagePath, options)
}

fun e(file: File): Int {
    // Integer division floors the size, so a 2.9 MB file counts as 2 and gets 60, and anything
    // under 2 MB gets 80.
    val sizeInMegaBytes = file.length() / 1024 / 1024
    return when {
        sizeInMegaBytes <= 1 -> 80
        sizeInMegaBytes <= 2 -> 60
        else -> 40
    }
}

fun f(uri: Uri?): Boolean {
    return uri != null &&
            "content" == uri.scheme && "media" == uri.authority
}

/**
 * Tests y^2 = x^3 + a*x + b modulo the field prime; the cast below throws ClassCastException for a
 * curve not over a prime field.
 */
fun g(x: BigInteger, y: BigInteger, ecParameterSpec: ECParameterSpec): Boolean {
    val ecc = ecParameterSpec.curve
    val a = ecc.a
    val b = ecc.b
    val prime = (ecc.field as ECFieldFp).p
    // Check: (y * y) % prime == ((x * x * x) + ((a * x) + b)) % prime
    return y.pow(2).mod(prime) == x.pow(3).add(a.multiply(x)).add(b).mod(prime)
}

/**
 * Returns the longest prefix whose UTF-8 form fits maxUtf8Length bytes, using binary search on the
 * char count.
 */
fun h(maxUtf8Length: Int, s: String): String {
    if (s.a() <= maxUtf8Length) {
        return s
    }
    var high = s.length

    var low = 0
    while (low < high) {
        // Rounding mid up keeps the loop moving. For "aé" with limit 2, mid 1 fits (1 byte) so low
        // = 1, then mid 2 needs 3 bytes so high = 1, giving "a".
        val mid = (low + high + 1) / 2
        val candidate = s.substring(0, mid)
        if (candidate.a() <= maxUtf8Length) {
            low = mid
        } else {
            high = mid - 1
        }
    }
    return s.substring(0, low)
}
