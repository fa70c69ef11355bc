package ro.cyvivan.app.modules.candidate.videoCv.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * The video CV player's state: [uiState] is EmptyApiResult while the video is being removed, then
 * the server's answer to DELETE v1/resume/video (ApiMessageResult or ApiErrorResult).
 */
class VideoCvPlayViewModel : ViewModel() {
    val uiState = MutableLiveData<Any?>()

    suspend fun deleteVideo() {
        try {
            ResponseHandler(JobsApiClient.instance.getApi().deleteResumeVideo()) { uiState.postValue(it) }
        } catch (e: Exception) {
            uiState.postValue(ApiErrorResult())
        }
    }
}
