package ro.cyvivan.components.network.api.util

import android.app.Activity
import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URLEncoder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

object FileUtils {

    fun createFilePart(
        activity: Activity,
        uri: Uri,
        contentResolver: ContentResolver
    ): MultipartBody.Part? {
        var fileName: String? = null
        val inputpath: String = uri.toString()
        val file = File(inputpath)
        if (inputpath.startsWith("content://")) {
            var cursor: Cursor? = null
            try {
                // A null projection asks for all columns; only the first row's DISPLAY_NAME is
                // read, and the finally block closes the cursor even if the query throws.
                cursor = contentResolver.query(uri, null, null, null, null)
                if (cursor != null && cursor.moveToFirst()) {
                    fileName =
                        cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                }
            } finally {
                cursor?.close()
            }
        } else if (inputpath.startsWith("file://")) {
            fileName = file.name
        }

        return if (fileName != null) {
            try {
                val dir = File(activity.cacheDir.toString())
                dir.mkdirs()
                // keep only the last path segment of the provider-supplied name
                val attachFile = File(dir, File(fileName).name)

                // An earlier copy with the same name is replaced, so two uploads of same-named
                // files reuse one cache path.
                if (attachFile.exists()) {
                    attachFile.delete()
                }

                attachFile.createNewFile()

                if (!attachFile.exists()) {
                    attachFile.createNewFile()
                } else {
                    attachFile.delete()
                    attachFile.createNewFile()
                }

                val input: InputStream? = contentResolver.openInputStream(uri)
                try {
                    val out: FileOutputStream = FileOutputStream(attachFile)
                    try {
                        val buf = ByteArray(1024)
                        // A null stream from openInputStream reads as -1 at once, which leaves an
                        // empty file.
                        var len: Int = input?.read(buf) ?: -1
                        while ((len) != -1) {
                            out.write(buf, 0, len)
                            len = input?.read(buf) ?: -1
                        }

                        out.flush()
                    } finally {
                        out.close()
                    }
                } finally {
                    input?.close()
                }
                // When the resolver reports no type, the part is sent as generic binary data.
                val mimeType = contentResolver.getType(uri) ?: "application/octet-stream"
                val requestFile = attachFile.asRequestBody(mimeType.toMediaTypeOrNull())

                // URL-encoding changes the part's filename, for example "my file.pdf" becomes
                // "my+file.pdf".
                MultipartBody.Part.createFormData("file", URLEncoder.encode(attachFile.name, "utf-8"), requestFile)

            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
    }
}
