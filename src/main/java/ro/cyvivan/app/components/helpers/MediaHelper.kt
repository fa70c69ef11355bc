/*
 * Derives file extensions, display names, MIME types and playback duration for media picked by
 * URI. Extension lookups branch on URI scheme: content URIs use the resolver's MIME type and then
 * the display name, file URIs use the path, and any other URI falls back to string parsing.
 * getMediaDuration reads duration metadata, and on failure it attaches the file name and the URI
 * to Crashlytics as custom keys. The object holds no state.
 */
package ro.cyvivan.app.components.helpers

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.documentfile.provider.DocumentFile
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File

object MediaHelper {

    /**
     * Fallback for content URIs without a known MIME type: reads the display name column.
     */
    private fun getExtensionFromDisplayName(context: Context, uri: Uri): String? = context.contentResolver
        .query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
        ?.use { cursor ->
            if (cursor.moveToFirst()) {
                // substringAfterLast with an empty default yields "" for a name without a dot,
                // which takeIf turns into null; "report.final.pdf" gives "pdf".
                cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                    ?.substringAfterLast('.', "")
                    ?.trim()
                    ?.takeIf { it.isNotEmpty() }
            } else null
        }

    fun getFileExtension(context: Context, uri: Uri): String? = when (uri.scheme) {

        ContentResolver.SCHEME_CONTENT -> {
            val mimeType = context.contentResolver.getType(uri)
            val extension = MimeTypeMap.getSingleton()
                .getExtensionFromMimeType(mimeType)

            // A null MIME type, or one MimeTypeMap does not know, leaves the extension null, so
            // the display name is tried next.
            if (!extension.isNullOrEmpty()) {
                extension
            }
            else {
                getExtensionFromDisplayName(context, uri)
            }
        }

        ContentResolver.SCHEME_FILE -> {
            // uri.path!! throws if the file URI has no path; File.extension is the text after the
            // last dot of the last segment, or "" when there is none.
            val extension = File(uri.path!!).extension
            if (extension.isNotEmpty())
                extension
            else null
        }

        else -> uri.toString()
            .let { uriString ->
                val lastDotIndex = uriString.lastIndexOf('.')

                if (lastDotIndex != -1 && lastDotIndex < uriString.length - 1) {
                    uriString.substring(lastDotIndex + 1)
                } else {
                    null
                }
            }
    }

    fun getFileExtensionFromDocumentUri(context: Context, uri: Uri): String? {
        val documentFile = DocumentFile.fromSingleUri(context, uri) ?: return null
        // Null when no DocumentFile or name is available; unlike getFileExtension, a name without
        // a dot returns "" rather than null.
        return documentFile.name?.substringAfterLast('.', "")?.trim()
    }

    fun getFileExtensionFromUri(contentResolver: ContentResolver, uri: Uri): String? {
        // Get the MIME type of the file from the content URI
        val mimeType = contentResolver.getType(uri)

        // Use MimeTypeMap to get the file extension from the MIME type
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
    }


    fun getMediaDuration(context: Context, fileUri: Uri): Int {
        var duration =  0L

        val retriever = MediaMetadataRetriever()
        try {
            //use one of overloaded setDataSource() functions to set your data source
            retriever.setDataSource(context, fileUri)
            // Metadata duration is in milliseconds, and integer division turns 90500 into 90
            // seconds. Missing or non-numeric metadata returns 0 at once, and the finally block
            // still releases the retriever.
            duration = retriever
                ?.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?.toLongOrNull()?.div(1000) ?: return 0
        }
        catch (e: Exception) {
            // On any exception duration stays 0, so unreadable media also reports 0.
            e.printStackTrace()
            val fileName = getOriginalFileName(context, fileUri)

            FirebaseCrashlytics.getInstance().setCustomKey("checkMediaDuration exception fileName", fileName)
            FirebaseCrashlytics.getInstance().setCustomKey("checkMediaDuration exception fileUri", fileUri.toString())
        }
        finally {
            retriever.release()
        }

        return duration.toInt()
    }

    fun getOriginalFileName(context: Context, fileUri: Uri): String {
        // Stays "" for schemes other than content and file, or when the query yields no row.
        var originalFileName: String = ""

        val filePath = fileUri.toString()
        val myFile = File(filePath)

        if (filePath.startsWith("content://")) {
            var cursor: Cursor? = null
            try {
                // A null projection asks for all columns. getColumnIndexOrThrow throws if
                // DISPLAY_NAME is absent, and the finally block closes the cursor either way.
                cursor = context.contentResolver.query(fileUri, null, null, null, null)
                if (cursor != null && cursor.moveToFirst()) {
                    originalFileName = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                }
            } finally {
                cursor?.close()
            }
        }
        else if (filePath.startsWith("file://")) {
            // myFile is built from the whole URI string, so its name is the text after the last
            // slash.
            originalFileName = myFile.name
        }

        return originalFileName
    }

    /**
     * Matching ignores case, and any extension outside the four listed maps to the same type as
     * "avi".
     */
    fun getMimeTypeByExtension(fileExtension: String): String = when(fileExtension.lowercase()) {
        "webm" -> "video/webm"
        "mp4" -> "video/mp4"
        "mov" -> "video/quicktime"
        "avi" -> "video/x-msvideo"
        else -> "video/x-msvideo"
    }
}
