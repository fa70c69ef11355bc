/*
 * Holds the scroll-watching and image-saving kinds of ApplicantListCoroutine, run as a suspend
 * block on a coroutine scope. Kinds 0 to 3, from the four-argument constructor, turn a
 * LazyListState into a distinct snapshotFlow and collect it with a collector built from the
 * activity and a State. Kind 5, from the Uri constructor, reads the image's bounds, works out a
 * size within 1280x720 that keeps its aspect ratio, decodes it, writes it as a PNG under the app's
 * Images folder and returns the file's path. It returns an empty string when nothing was written
 * or anything throws.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity

import ro.cyvivan.components.network.api.JobsApiClient

import android.app.Activity
import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import io.livekit.android.room.participant.t0
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.serialization.internal.ResponseHandler
import okhttp3.internal.platform.l
import retrofit2.m0
import ro.cyvivan.app.modules.candidate.cvworth.viewmodel.SuggestionListCallback
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.LazyListLastVisibleIndex
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.GraduationViewModel
import ro.cyvivan.components.imageuploader.BitmapUtils
import ro.cyvivan.components.imageuploader.ImageFitMode
import ro.cyvivan.components.network.api.ApiClient
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.EmptyApiResult

// The remainder of ApplicantListCoroutine (src/main/java): kind 4 (the specialization
// suggestions) is built there; these kinds wait here.

class ApplicantListCoroutine private constructor(
    private val kind: Int,
    private val owner: Any?,
    private val target: Any?,
    private val extra: Any?,
    private val orientation: Int
) : suspend (CoroutineScope) -> Any? {

    /**
     * Stores the activity as owner, the Uri as target and the label as extra.
     */
    constructor(
        activity: Activity,
        uri: Uri,
        orientation: Int,
        label: String
    ) : this(5, activity, uri, label, orientation)

    /**
     * Stores the list state as owner, the activity as target and the State as extra; kind is kept
     * exactly as given.
     */
    constructor(
        listState: LazyListState,
        activity: BaseResumeListActivity,
        state: State<*>,
        kind: Int
    ) : this(kind, listState, activity, state, 0)

    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        0, 1, 2, 3 -> {
            val listState = owner as LazyListState
            // The kind shifts both numbers, so kind 2 gives 5 and 12. Because distinctUntilChanged
            // drops repeats, the collector runs only on a change. A snapshotFlow does not complete
            // on its own, so collect suspends until the scope is cancelled.
            val hasNextFlow = snapshotFlow(LazyListLastVisibleIndex(listState, 3 + kind)).distinctUntilChanged()
            val total = extra as State<*>
            hasNextFlow.collect(t0(10 + kind, target, total))
            Unit
        }

        else -> {
            val uri = target as Uri
            val activity = owner as Activity
            try {
                val newbmp: Bitmap?
                val options: BitmapFactory.Options = BitmapFactory.Options()
                // With inJustDecodeBounds set, a BitmapFactory decode fills only outWidth and
                // outHeight, so the size is known without loading pixels.
                options.inJustDecodeBounds = true
                val resolver: ContentResolver = activity.getContentResolver()
                BitmapUtils.decodeFromUri(resolver, uri, options)
                val imageHeight: Float = options.outHeight.toFloat()
                val imageWidth: Float = options.outWidth.toFloat()
                val scaledHeight: Float
                val scaledWidth: Float
                // Ratio is width over height; 1.7777778 is 1280/720, the 16:9 shape of the target
                // box.
                val ratio: Float = imageWidth / imageHeight
                // For example, 2000x1000 (ratio 2.0) is wider than 16:9, so it becomes 1280x640.
                // 1000x1500 (ratio 0.67) becomes 480x720. Anything already within 1280x720 keeps
                // its size.
                if (imageHeight > 720.0f || imageWidth > 1280.0f) {
                    // Determine how much to scale down the image:
                    if (ratio < 1.7777778f) {
                        scaledHeight = 720.0f
                        scaledWidth = imageWidth * (720.0f / imageHeight)
                    } else if (ratio > 1.7777778f) {
                        scaledHeight = imageHeight * (1280.0f / imageWidth)
                        scaledWidth = 1280.0f
                    } else {
                        scaledHeight = 720.0f
                        scaledWidth = 1280.0f
                    }
                } else {
                    scaledHeight = imageHeight
                    scaledWidth = imageWidth
                }
                val (height: Int, width: Int) = Pair(scaledHeight.toInt(), scaledWidth.toInt())
                // The bitmap turned upright by the orientation is the one saved; the sampled decode
                // stands in only when it fails.
                val bitmap = try {
                    val oriented = activity.getContentResolver()
                    BitmapUtils.decodeOrientedBitmap(uri, oriented, orientation)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                } ?: l.d(activity, uri, width, height)
                val someModeFit: ImageFitMode = ImageFitMode.FIT
                // The computed size is applied through l.c only when a side exceeds 800; smaller
                // bitmaps are kept as decoded.
                newbmp = if (bitmap != null &&
                    (bitmap.width > 800 || bitmap.height > 800)
                ) {
                    l.c(bitmap, width, height)
                } else bitmap
                val temp: String = activity.filesDir.toString() + "/Images"
                val folder = File(temp)
                // The mkdir result is not checked. If the folder is missing, the FileOutputStream
                // below throws FileNotFoundException, which is caught, and an empty string is
                // returned.
                if (!folder.exists()) {
                    folder.mkdir()
                }
                val path: String = folder.getAbsolutePath()
                val dateCalendar: Calendar = Calendar.getInstance()
                val formatLocale: Locale = Locale.getDefault()
                // Stripping the spaces gives IMG_yyyyMMddHHmmss.png, so two saves in the same
                // second write to the same file.
                val newimage: String = "IMG_" + SimpleDateFormat("yyyy MM dd HH mm ss", formatLocale).format(dateCalendar
                    .getTime()).replace(" ", "") + ".png"
                val file = File(path, newimage)
                try {
                    FileOutputStream(file).use { stream ->
                        if (newbmp != null) newbmp.compress(
                            Bitmap.CompressFormat.PNG,
                            l.e(file),
                            stream
                        )
                        stream.flush()
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                    file.delete()
                }
                // Only a non-empty file yields its path. A null newbmp leaves the opened file
                // empty, so the result is an empty string.
                val result_myresult: String = if (file.exists() && file.length() > 0) file.getAbsolutePath() else ""
                if (newbmp != null) newbmp.recycle()
                result_myresult
            } catch (e: Throwable) {
                e.printStackTrace()
                ""
            }
        }
    }
}
