package ro.cyvivan.app.modules.common.resumeVideos.presentation.viewModel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ro.cyvivan.app.components.helpers.trackingMicroservice.TrackHelper
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.data.repository.CvFilterRepository
import ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.state.ResumeVideosUiState

class ResumeVideosViewModel(
    val trackHelper: TrackHelper
) : ViewModel() {

    /**
     * Starts with an empty video list and a null error.
     */
    private val _uiState = MutableStateFlow(ResumeVideosUiState(emptyList(), false, 0, null))
    /**
     * Exposed read-only, so only this class can emit new states.
     */
    val uiState: StateFlow<ResumeVideosUiState> = _uiState.asStateFlow()

    private val repository = CvFilterRepository()

}
