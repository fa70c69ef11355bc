/*
 * Uploads a recorded interview video to a Firebase Storage bucket and returns the write object
 * that records it. Both upload methods build a fixed file name from the user id and the group or
 * job id, put the file under a set folder, suspend until the upload task finishes, then build the
 * write with the current language from JobsApiClient. The storage instance is created lazily on
 * the first upload, from the bucket name given to the constructor. Upload failures are logged and
 * rethrown, so a failed upload returns no write.
 */
package ro.cyvivan.app.modules.candidate.aiInterview

import android.net.Uri
import com.google.firebase.storage.FirebaseStorage
import java.util.Locale
import kotlinx.coroutines.tasks.await
import ro.cyvivan.app.entity.openapi.AiInterviewVideoWrite
import ro.cyvivan.app.entity.openapi.JobAiInterviewVideoWrite
import ro.cyvivan.components.network.api.JobsApiClient
import timber.log.Timber

class VideoUploader(private val firebaseStorageBucketUrl: String) {
    private val firebaseStorage by lazy {
        Timber.d(">>> Initializing Firebase Storage with bucket: $firebaseStorageBucketUrl")
        try {
            FirebaseStorage.getInstance("gs://$firebaseStorageBucketUrl")
        } catch (e: IllegalArgumentException) {
            Timber.e(e, ">>> ERROR: Failed to initialize Firebase Storage. Check if bucket URL '$firebaseStorageBucketUrl' is correct and Firebase is initialized.")
            throw e
        }
    }

    suspend fun uploadResumeVideo(
        videoUri: Uri,
        userId: Int,
        applicationGroupId: String,
        questionId: String,
        fileName: String
    ): AiInterviewVideoWrite {
        // fileName serves as the extension, lowercased. For example, userId 7, group "g1" and
        // "MP4" give "iVideo_7_g1.mp4". The question id is not part of the name, so every question
        // for the same user and group writes to one path.
        val videoUniqueName = "iVideo_${userId}_${applicationGroupId}.${fileName.lowercase(Locale.ROOT)}"
        val storagePath = "resume_interview_video/$videoUniqueName"

        val storageReference = firebaseStorage.reference.child(storagePath)
        Timber.d(">>> Starting RESUME video upload for URI: $videoUri to $storagePath")

        try {
            storageReference.putFile(videoUri).await()
            Timber.d(">>> RESUME video successfully uploaded to Firebase Storage: $videoUniqueName")
        } catch (e: Exception) {
            Timber.e(e, ">>> EXCEPTION during RESUME video upload: ${e.message}. URI: $videoUri, Path: $storagePath")
            throw e
        }

        // The write's fields in its own names: the group id, the stored file, the question (its
        // text, as the service passes it) and the interview's language.
        return AiInterviewVideoWrite(
            id = applicationGroupId,
            name = videoUniqueName,
            question = questionId,
            locale = JobsApiClient.instance.language,
            hidden = false
        )
    }
    suspend fun uploadVideo(
        videoUri: Uri,
        userId: Int,
        jobId: String,
        questionId: Int,
        fileName: String
    ): JobAiInterviewVideoWrite {
        // As above, for example "jVideo_7_j5.mp4". questionId is left out here too, so uploads for
        // one user and job share a path.
        val videoUniqueName = "jVideo_${userId}_${jobId}.${fileName.lowercase(Locale.ROOT)}"
        val storagePath = "job_interview_video/$videoUniqueName"
        val storageReference = firebaseStorage.reference.child(storagePath)
        Timber.d(">>> Starting JOB video upload for URI: $videoUri to $storagePath")

        try {
            storageReference.putFile(videoUri).await()
            Timber.d(">>> JOB video successfully uploaded to Firebase Storage: $videoUniqueName")
        } catch (e: Exception) {
            Timber.e(e, ">>> EXCEPTION during JOB video upload: ${e.message}. URI: $videoUri, Path: $storagePath")
            throw e
        }
        return JobAiInterviewVideoWrite(
            questionId = questionId,
            id = jobId,
            name = videoUniqueName,
            locale = JobsApiClient.instance.language
        )
    }
}
