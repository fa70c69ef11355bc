/*
 * Each start command carries one upload, and it runs in a coroutine on a scope that every start
 * shares. onStartCommand checks the action and the file URI, then launches upload. upload stores
 * the file, waits for that to finish, and only then calls the API. sendResult reports each
 * outcome, success or failure, as a local broadcast. onDestroy cancels the scope, which stops any
 * upload still running.
 */
package ro.cyvivan.app.components.service

import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.os.Parcelable
import android.webkit.MimeTypeMap
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.storage.FirebaseStorage
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.openapi.ResumeVideoWrite
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.JobsApiClient
import timber.log.Timber

/**
 * Uploads the video CV: the file the intent names ("extra_file_uri", action "action_upload")
 * goes to the storage bucket's resume_video folder under a name of the user ("extra_user_id"), and
 * v1/resume/video then makes it the CV's video (ResumeVideoWrite: an id and the file's name). The
 * outcome is broadcast inside the app (getIntentFilter): "upload_success", and the server's or the
 * storage's message in "upload_error"; the video's id is kept as RESUME_VIDEO_ID.
 */
class UploadService : Service() {
    /**
     * Dispatchers.IO keeps the storage and network calls off the main thread; with SupervisorJob,
     * one failed child does not cancel the scope or the other uploads.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * The service is only started, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or any other action uploads nothing and ends this start at once.
        if (intent?.action != ACTION_UPLOAD) {
            stopSelf(startId)
            return START_NOT_STICKY
        }
        // The extras get the class loader that loaded Uri, so the parcelled Uri can be read back.
        Uri::class.java.classLoader?.let { intent.setExtrasClassLoader(it) }
        // From API 33 the typed getter is used; older versions cast the untyped value, so an extra
        // of another type reads as null.
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(EXTRA_FILE_URI, Uri::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(EXTRA_FILE_URI) as? Uri
        }
        // A missing user id reads as 0, giving a name such as "videoCv_0_<time in ms>.mp4".
        val userId = intent.getIntExtra(EXTRA_USER_ID, 0)
        // With no file there is no upload, only the generic error broadcast.
        if (uri == null || uri == Uri.EMPTY) {
            sendResult(false, getString(R.string.msg_error_generic_later))
            stopSelf(startId)
            return START_NOT_STICKY
        }
        scope.launch {
            try {
                upload(uri, userId)
            } catch (e: Exception) {
                Timber.e(e, "video CV upload failed")
                sendResult(false, getString(R.string.msg_error_generic_later))
            } finally {
                // stopSelf(startId) stops the service only when startId is the latest start, so a
                // newer upload keeps it alive.
                stopSelf(startId)
            }
        }
        // If the process dies mid-upload, the system does not restart the service with this
        // intent.
        return START_NOT_STICKY
    }

    private suspend fun upload(uri: Uri, userId: Int) {
        // For user 42 with a video/mp4 file, the name is "videoCv_42_<time in ms>.mp4", and it
        // lands under "resume_video/".
        val name = "videoCv_${userId}_${System.currentTimeMillis()}.${extensionOf(uri)}"
        // await suspends until the put ends and throws if it fails, so the API call only follows a
        // stored file.
        FirebaseStorage.getInstance("gs://" + getString(R.string.firebase_storage_bucket))
            .reference.child(FOLDER + name).putFile(uri).await()
        // The video's id is a random UUID made here; the same id is saved on success.
        val video = ResumeVideoWrite(UUID.randomUUID().toString(), name)
        val result = ResponseHandler.toApiResponse(JobsApiClient.instance.getApi().uploadResumeVideo(video))
        if (result is ApiErrorResult) {
            // A blank or missing server message falls back to the generic text.
            sendResult(false, result.error?.getFirstErrorMessage()?.takeIf { it.isNotBlank() } ?: getString(R.string.msg_error_generic_later))
        } else {
            // The id is saved only after the server accepts the video.
            AppStorage.set(RESUME_VIDEO_ID, video.id.orEmpty())
            sendResult(true, null)
        }
    }

    /** The file's extension from its type, or from its name; "mp4" when neither tells. */
    private fun extensionOf(uri: Uri): String =
        contentResolver.getType(uri)?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
            ?: uri.lastPathSegment?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() }?.lowercase(Locale.ROOT)
            ?: "mp4"

    private fun sendResult(success: Boolean, error: String?) {
        // Local broadcasts reach only receivers in this process; on success, error is null.
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(ACTION_RESULT).apply {
            putExtra(EXTRA_SUCCESS, success)
            putExtra(EXTRA_ERROR, error)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops any upload still in progress.
        scope.cancel()
    }

    companion object {
        const val ACTION_UPLOAD = "action_upload"
        const val ACTION_RESULT = "ro.cyvivan.app.components.service.UploadService.ACTION_UPLOAD_RESULT"
        const val EXTRA_FILE_URI = "extra_file_uri"
        const val EXTRA_USER_ID = "extra_user_id"
        const val EXTRA_SUCCESS = "upload_success"
        const val EXTRA_ERROR = "upload_error"
        const val RESUME_VIDEO_ID = "RESUME_VIDEO_ID"
        const val FOLDER = "resume_video/"

        /** The broadcasts that tell an upload's outcome. */
        @JvmStatic
        fun getIntentFilter() = IntentFilter(ACTION_RESULT)
    }
}
