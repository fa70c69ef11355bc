/*
 * Background service that takes upload requests by intent, uploads each video with VideoUploader,
 * registers it with the jobs API and reports the outcome by local broadcast. onStartCommand checks
 * the extras and either launches an IO coroutine per upload or broadcasts a failure at once. A
 * counter of running uploads, changed only on the main thread, decides when stopSelf runs.
 * onDestroy cancels the shared job, which also cancels any uploads still running.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.uploadService

import ro.cyvivan.components.network.api.JobsApiClient

import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.nimbusds.jose.shaded.gson.internal.AppRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.hamcrest.TimberLog
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.entity.openapi.JobAiInterviewUploadResult
import ro.cyvivan.app.modules.candidate.aiInterview.VideoUploader
import ro.cyvivan.components.network.api.ApiClient

class JobVideoUploadService : Service() {
    /**
     * Supervisor parent of every upload coroutine, so a failing child does not cancel its
     * siblings; cancelling this job in onDestroy ends them all.
     */
    val serviceJob = SupervisorJob(null)
    val serviceScope = CoroutineScope(Dispatchers.IO + serviceJob)
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Number of uploads launched and not yet finished. It is incremented in onStartCommand and
     * decremented through mainHandler, so both changes happen on the main thread.
     */
    private var activeUploads = 0
    /**
     * Most recent start id. stopSelf with this id stops the service only if no later start request
     * has arrived since.
     */
    private var lastStartId = 0
    lateinit var firebaseStorageManager: VideoUploader
    lateinit var interviewRepository: AppRepository

    override fun onCreate() {
        super.onCreate()
        this.firebaseStorageManager = VideoUploader(getString(R.string.firebase_storage_bucket))
        this.interviewRepository = AppRepository(23)
        TimberLog.d()
    }

    override fun onStartCommand(intent: android.content.Intent?, flags: Int, startId: Int): Int {
        lastStartId = startId
        // Intents without the upload action, including a null intent, are only logged. No result
        // is broadcast and the service is not stopped here.
        if (intent == null || intent.action != "ro.cyvivan.app.modules.candidate.jobAiInterview.uploadService.ACTION_UPLOAD_VIDEO") {
            TimberLog.d()
        } else {
            // Sets the class loader used to unparcel the Uri extra.
            Uri::class.java.classLoader?.let { intent.setExtrasClassLoader(it) }
            // API 33 and up use the typed getter. Older versions use the untyped getter and a safe
            // cast, so an extra that is not a Uri becomes null and fails the check below.
            val uriFromIntent: Parcelable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("EXTRA_VIDEO_URI", Uri::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("EXTRA_VIDEO_URI") as? Uri
            }
            val uri = uriFromIntent as Uri?

            val userId = intent.getIntExtra("EXTRA_USER_ID", -1)
            // Defaults act as sentinels: a missing user id gives -1 and a missing question id
            // gives 0, and the check below rejects both. A missing extension falls back to mp4.
            val questionId = intent.getIntExtra("EXTRA_QUESTION_ID", 0)
            val fileExtension = intent.getStringExtra("EXTRA_FILE_EXTENSION")
                ?: "mp4"

            val videoId = intent.getStringExtra("EXTRA_VIDEO_ID")
                ?: ""

            TimberLog.d()
            when {
                // All four values must be present. For example, questionId 0 or an empty videoId
                // sends the request to the failure branch.
                uri != null && userId != -1 && videoId.isNotEmpty() && questionId != 0 -> {
                    activeUploads++
                    this.serviceScope.launch {
                        try {
                            val video = firebaseStorageManager.uploadVideo(
                                uri,
                                userId,
                                videoId,
                                questionId,
                                fileExtension
                            )
                            TimberLog.d()
                            // Registers the uploaded video with the backend
                            val response = JobsApiClient.instance.getApi().addInterviewVideo(video)
                            // The success flag reflects only the backend response, so a stored
                            // video whose registration fails is broadcast with the video and
                            // false.
                            broadcastResult(JobAiInterviewUploadResult(video, response.isSuccessful))
                            TimberLog.d()
                        } catch (exception: Exception) {
                            TimberLog.d()
                            // Any exception during upload or registration is reported as a null
                            // video with false.
                            broadcastResult(JobAiInterviewUploadResult(null, false))
                        } finally {
                            // The service stops only once the last running upload has finished.
                            mainHandler.post {
                                // With two uploads running, the counter goes from 2 to 1 to 0, and
                                // only the second upload to finish calls stopSelf.
                                activeUploads--
                                if (activeUploads == 0) stopSelf(lastStartId)
                            }
                        }
                    }
                }
                else -> {
                    TimberLog.d()
                    broadcastResult(JobAiInterviewUploadResult(null, false))
                    // Stops only when no upload is running; otherwise the upload that finishes
                    // last handles stopping.
                    if (activeUploads == 0) stopSelf(startId)
                }
            }
        }
        // If the process is killed, the system does not recreate the service to redeliver this
        // intent.
        return Service.START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        this.serviceJob.cancel()
        TimberLog.d()
    }

    /**
     * Started-only service, so binding returns no binder.
     */
    override fun onBind(intent: android.content.Intent?): android.os.IBinder? {
        return null
    }

    /**
     * Sends the result through LocalBroadcastManager, so only receivers in this process get it.
     * upload_result holds the video record, null on failure, and confirm_request_result holds the
     * success flag.
     */
    fun broadcastResult(result: JobAiInterviewUploadResult) {
        val intent = Intent("ro.cyvivan.app.modules.candidate.jobAiInterview.uploadService.ACTION_UPLOAD_COMPLETED")
        intent.putExtra("upload_result", result.aiInterviewVideoWrite)
        intent.putExtra("confirm_request_result", result.success)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        TimberLog.d()
    }
}
