/*
 * Builds the AiInterviewViewModel for the lifecycle ViewModel provider, passing it the repository,
 * upload manager, session id and content resolver held by this factory. Requests for
 * AiInterviewViewModel or a supertype of it succeed, and any other class throws.
 */
package ro.cyvivan.app.modules.candidate.aiInterview.viewmodel

import android.content.ContentResolver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.android.volley.VideoUploadServiceManager
import com.nimbusds.jose.shaded.gson.internal.AppRepository

class InterviewViewModelFactory(
    val interviewRepository: AppRepository,
    val videoUploadServiceManager: VideoUploadServiceManager,
    val sessionId: Int,
    val contentResolver: ContentResolver
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(AiInterviewViewModel::class.java)) {
            // The cast is unchecked because T is erased at runtime, and the isAssignableFrom test
            // above ensures that an AiInterviewViewModel fits T.
            @Suppress("UNCHECKED_CAST")
            return AiInterviewViewModel(
                interviewRepository,
                videoUploadServiceManager, sessionId, contentResolver
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
