/*
 * Builds JobAiInterviewViewModel for ViewModelProvider, handing it the repository, upload manager,
 * attempt limit and content resolver given to the factory.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.viewModel

import android.content.ContentResolver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.android.volley.VideoUploadServiceManager

class InterviewViewModelFactory(private val interviewRepository: com.nimbusds.jose.shaded.gson.internal.AppRepository,
                                private val videoUploadServiceManager: VideoUploadServiceManager, private val maxAttempts: Int, private val contentResolver: ContentResolver) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This passes only when modelClass is JobAiInterviewViewModel or one of its supertypes,
        // such as ViewModel. Any other class throws before a view model is built.
        if (!modelClass.isAssignableFrom(JobAiInterviewViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        val viewModel = JobAiInterviewViewModel(interviewRepository, videoUploadServiceManager,
                maxAttempts, contentResolver)
        // The cast holds because the check above ensured that T can refer to a
        // JobAiInterviewViewModel.
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }
}
