/*
 * Holds the resume-videos screen state and fills it from the user-videos endpoint. loadVideos
 * marks the state as loading, then collects the repository's result flow in viewModelScope and
 * folds each result into the single state that uiState exposes.
 */
package ro.cyvivan.app.modules.common.resumeVideos.presentation.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ro.cyvivan.app.entity.openapi.InterviewVideoItem
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ro.cyvivan.app.components.helpers.trackingMicroservice.TrackHelper
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.data.repository.CvFilterRepository
import ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.state.ResumeVideosUiState

class ResumeVideosViewModel(
    val trackHelper: TrackHelper
) : ViewModel() {

    private val _uiState = MutableStateFlow(ResumeVideosUiState(emptyList(), false, 0, null))
    val uiState: StateFlow<ResumeVideosUiState> = _uiState.asStateFlow()

    private val repository = CvFilterRepository()

    /** Loads the user's videos (v1/user/{slug}/videos) into the state. */
    fun loadVideos(slug: String) {
        // This runs before the request, so a stale error clears at once and the screen leaves its
        // error branch while the load is in progress.
        _uiState.update { it.copy(isLoading = true, error = null) }
        viewModelScope.launch {
            repository.safeApiCall({ (JobsApiClient.instance.getApi() as ApiService).getUserVideos(slug) }).collect { result ->
                when (result) {
                    is ApiMessageResult -> {
                        // Only InterviewVideoItem elements are kept, so three entries with one of
                        // another type give two videos and a total of 2. Null data gives an empty
                        // list.
                        val videos = (result.data as List<*>?).orEmpty().filterIsInstance<InterviewVideoItem>()
                        _uiState.update { it.copy(videos = videos, total = videos.size, isLoading = false) }
                    }
                    is ApiErrorResult -> _uiState.update {
                        // The message is the parsed error's first message, then the first item's
                        // text, then an empty string. Because of that last fallback, error is
                        // non-null whenever this branch runs.
                        it.copy(isLoading = false, error = result.error?.firstErrorMessage ?: result.items?.firstOrNull()?.toString() ?: "")
                    }
                    else -> {}
                }
            }
        }
    }

}
