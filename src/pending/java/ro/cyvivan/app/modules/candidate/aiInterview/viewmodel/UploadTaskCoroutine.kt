/*
 * Holds three suspend tasks. Two start a video upload through a view model's upload service
 * manager and then act on the current recording state. Any exception completes the shared
 * CompletableDeferred exceptionally and clears isUploadingVideo. The third keeps a Compose pager
 * on its target page when the item list grows, and writes the item count back for the next call.
 */
package ro.cyvivan.app.modules.candidate.aiInterview.viewmodel

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ro.cyvivan.app.components.helpers.MediaHelper
import ro.cyvivan.app.modules.candidate.jobAiInterview.viewModel.JobAiInterviewViewModel

/** Background task: uploads video + fallback if state was VIDEO_READY */
class UploadTaskCoroutine(
    val localVideoUrl: String,
    val context: Context,
    val videoUri: Uri,
    val previousState: AiInterviewViewModel,
    val recordingJob: CompletableDeferred<Unit>
) {
    /**
     * Uploads a video using the view model's upload service.
     * [context] and [androidx.lifecycle.viewModelScope] are both owned by the ViewModel.
     */
    suspend operator fun invoke() {
        try {
            val ext = MediaHelper.getFileExtension(context, videoUri)
            org.hamcrest.TimberLog.d()

            // When no file extension can be found for the URI, "mp4" is passed instead.
            previousState.videoUploadServiceManager.startProfileInterviewUpload(
                localVideoUrl,
                videoUri,
                previousState.currentQuestionText,
                previousState.currentQuestionType,
                previousState.maxConcurrentUploads,
                ext ?: "mp4"
            )

            org.hamcrest.TimberLog.d()

            // The state is read after the upload has been started, so a change made while it was
            // starting decides the branch.
            when (previousState.mutableUiState.value.recordingState) {
                AiInterviewRecordingState.VIDEO_READY -> {
                    org.hamcrest.TimberLog.d()
                    // handleVideoReady runs in a new coroutine that is not awaited, so invoke can
                    // return before it finishes.
                    previousState.viewModelScope.launch {
                        previousState.handleVideoReady()
                    }
                }
                AiInterviewRecordingState.VIDEO_UPLOADING -> {
                    org.hamcrest.TimberLog.d()
                }
                else -> {
                    org.hamcrest.TimberLog.w()
                }
            }
        } catch (e: Exception) {
            org.hamcrest.TimberLog.e()
            // Anything awaiting recordingJob receives this same exception.
            recordingJob.completeExceptionally(e)
            // The upload flag is cleared so the UI no longer shows an upload in progress.
            previousState.mutableUiState.update { it.copy(isUploadingVideo = false) }
        }
    }
}

/** Background task: uploads a job interview video + fallback if the recording was ready. */
class JobUploadTaskCoroutine(
    val localVideoUrl: String,
    val context: Context,
    val videoUri: Uri,
    val viewModel: JobAiInterviewViewModel,
    val recordingJob: CompletableDeferred<Unit>
) {
    /**
     * Same flow as the profile upload, but it passes a question id and uses a different argument
     * order.
     */
    suspend operator fun invoke() {
        try {
            val ext = MediaHelper.getFileExtension(context, videoUri)
            org.hamcrest.TimberLog.d()

            viewModel.videoUploadServiceManager.startJobInterviewUpload(
                videoUri,
                viewModel.maxConcurrentUploads,
                localVideoUrl,
                viewModel.currentQuestionId,
                ext ?: "mp4"
            )

            org.hamcrest.TimberLog.d()

            // Ordinals 4 and 6 are the uploading and ready recording states.
            when (viewModel.mutableUiState.value.recordingState.ordinal) {
                4 -> {
                    org.hamcrest.TimberLog.d()
                }
                // This branch is matched by enum ordinal, so reordering the recording state enum
                // changes which branch runs.
                6 -> {
                    org.hamcrest.TimberLog.d()
                    viewModel.viewModelScope.launch {
                        viewModel.handleVideoReady()
                    }
                }
                else -> {
                    org.hamcrest.TimberLog.d()
                }
            }
        } catch (e: Exception) {
            org.hamcrest.TimberLog.d()
            recordingJob.completeExceptionally(e)
            // The flag is cleared here as well, after recordingJob has been failed with the
            // exception.
            viewModel.mutableUiState.update { it.copy(isUploadingVideo = false) }
        }
    }
}

/** Scrolls the pager to the target page when new items were added, then remembers the item count. */
class PagerSyncCoroutine(
    val previousItemCount: MutableIntState,
    val targetPage: MutableIntState,
    val items: List<*>,
    val scope: CoroutineScope,
    val pagerState: PagerState
) {
    suspend operator fun invoke() {
        val previousCount = previousItemCount.intValue
        val page = targetPage.intValue
        // Scrolls only when the list grew and the target is a valid index. For example, going from
        // 3 to 4 items with target 3 scrolls, while staying at 4 items does not.
        if (items.size > previousCount && page >= 0 && page < items.size) {
            // The animation runs in the given scope, so invoke does not wait for the scroll to
            // end.
            scope.launch {
                pagerState.animateScrollToPage(page)
            }
        }
        // The count is stored on every call, even without a scroll, so the next call compares
        // against this size.
        previousItemCount.intValue = items.size
    }
}
