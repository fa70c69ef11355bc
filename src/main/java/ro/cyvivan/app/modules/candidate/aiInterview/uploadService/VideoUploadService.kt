/*
 * Runs video uploads as a started background service. Each ACTION_UPLOAD_VIDEO command that
 * carries a video Uri, user id, question id and question text is uploaded through VideoUploader on
 * an IO coroutine. The returned record is marked with whether the question type is "start" and
 * then posted through JobsApiClient. Every outcome, including missing extras or a thrown
 * exception, is reported by a local broadcast from sendUploadResult. The running-upload counter
 * and lastStartId together decide when the service stops itself.
 */
package ro.cyvivan.app.modules.candidate.aiInterview.uploadService

import ro.cyvivan.components.network.api.JobsApiClient

import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.os.Parcelable
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.nimbusds.jose.shaded.gson.internal.AppRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.entity.openapi.AiInterviewUploadResult
import ro.cyvivan.app.modules.candidate.aiInterview.VideoUploader
import ro.cyvivan.components.network.api.ApiClient
import timber.log.Timber
import java.util.concurrent.atomic.AtomicInteger

class VideoUploadService : Service() {

    /**
     * A SupervisorJob keeps one upload's failure from cancelling sibling uploads; cancelling it in
     * onDestroy ends any uploads still running.
     */
    private val supervisorJob = SupervisorJob()
    private val uploadScope = CoroutineScope(Dispatchers.IO + supervisorJob)

    /**
     * Counts uploads launched but not finished; it is raised before launch and lowered in finally,
     * so it returns to zero even when an upload throws.
     */
    private val activeUploads = AtomicInteger(0)

    /**
     * Written on the main thread in onStartCommand and read on an IO thread in finally, hence
     * volatile.
     */
    @Volatile
    private var lastStartId = 0

    private lateinit var interviewRepository: AppRepository
    private lateinit var firebaseStorageManager: VideoUploader

    /**
     * Receivers read "upload_result", which is null on failure, and "confirm_request_result",
     * which is true only when the API response reported success; it is called from upload
     * coroutines as well as the main thread.
     */
    fun sendUploadResult(result: AiInterviewUploadResult) {
        val uploadCompletedIntent =
            Intent("ro.cyvivan.app.modules.candidate.aiInterview.uploadService.ACTION_UPLOAD_COMPLETED")
        uploadCompletedIntent.putExtra("upload_result", result.aiInterviewVideoWrite)
        uploadCompletedIntent.putExtra("confirm_request_result", result.success)
        LocalBroadcastManager.getInstance(this).sendBroadcast(uploadCompletedIntent)
        Timber.d("broadcast for upload completed: $result")
    }

    /**
     * Returning null means clients can only start this service, never bind to it.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        val bucketUrl = getString(R.string.firebase_storage_bucket)
        firebaseStorageManager = VideoUploader(bucketUrl)
        interviewRepository = AppRepository(21)
    }

    override fun onDestroy() {
        super.onDestroy()
        supervisorJob.cancel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == "ro.cyvivan.app.modules.candidate.aiInterview.uploadService.ACTION_UPLOAD_VIDEO") {
            // Sets the class loader so the Uri extra can be unparceled.
            Uri::class.java.classLoader?.let { intent.setExtrasClassLoader(it) }
            // From API 33 the typed getter is used; older versions cast, which yields null when
            // the extra is not a Uri.
            val videoUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("EXTRA_VIDEO_URI", Uri::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("EXTRA_VIDEO_URI") as? Uri
            }
            // -1 marks a missing user id and is rejected below.
            val userId = intent.getIntExtra("EXTRA_USER_ID", -1)
            val questionId = intent.getStringExtra("EXTRA_QUESTION_ID")
            val questionText = intent.getStringExtra("EXTRA_QUESTION_TEXT")
            val questionType =
                intent.getStringExtra("EXTRA_QUESTION_TYPE") ?: "normal"
            val fileExtension =
                intent.getStringExtra("EXTRA_FILE_EXTENSION") ?: "mp4"

            Timber.d("VideoUploadService received intent with URI: $videoUri, userId: $userId, questionId: $questionId, fileext: $fileExtension, questionType: ${intent.getStringExtra("EXTRA_QUESTION_TYPE")}")

            // Only these four are required; extension and question type always have defaults.
            if (videoUri != null && userId != -1 && questionId != null && questionText != null) {
                activeUploads.incrementAndGet()
                // Set only once this upload is counted, so an earlier upload ending meanwhile
                // cannot stop the service under it.
                lastStartId = startId
                uploadScope.launch {
                    try {
                        var uploadResult = firebaseStorageManager.uploadResumeVideo(
                            videoUri, userId, questionId, questionText, fileExtension
                        )
                        Timber.d("saving to database: $uploadResult, Url: ${uploadResult.id}")
                        // Only the exact type "start" sets the flag; the default "normal" leaves
                        // it false.
                        uploadResult = uploadResult.copy(
                            isInterviewStarted = questionType == "start"
                        )
                        JobsApiClient.instance.getApi().uploadInterviewVideo(
                            uploadResult
                        ).let {
                            // A failed HTTP response still broadcasts the record, with success
                            // false.
                            sendUploadResult(AiInterviewUploadResult(uploadResult, it.isSuccessful))
                        }
                    } catch (e: Exception) {
                        Timber.e("Upload failed: ${e.message}")
                        sendUploadResult(AiInterviewUploadResult(null, false))
                    } finally {
                        // The service stops only once no upload is still running, and only if
                        // no newer start command has arrived since. This keeps concurrent uploads running.
                        if (activeUploads.decrementAndGet() == 0) {
                            stopSelf(lastStartId)
                        }
                    }
                }
            } else {
                Timber.w("Missing required data for upload")
                sendUploadResult(AiInterviewUploadResult(null, false))
                // A rejected command still counts as the newest start; if uploads are running, the
                // last one to finish stops the service with this id.
                lastStartId = startId
                if (activeUploads.get() == 0) stopSelf(startId)
            }
        } else {
            Timber.w("Unknown action: ${intent?.action}")
        }
        // If the system kills the service, it is not recreated to redeliver these commands.
        return START_NOT_STICKY
    }

}
