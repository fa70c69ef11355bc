package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.data.repository.CvFilterRepository
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.livekit.RoomConnector
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.sideEffect.SideEffect
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.state.JobAudioInterviewUiState

class AiInterviewViewModel(
    private val liveKitAudioManager: RoomConnector
) : ViewModel() {

    // UI State
    internal val _state = MutableStateFlow(JobAudioInterviewUiState())
    val state = _state.asStateFlow()

    // Side effects channel (events sent to UI)
    private val _effect = Channel<SideEffect>(Channel.RENDEZVOUS)
    /**
     * With a rendezvous channel, send suspends until the UI is collecting; receiveAsFlow hands
     * each event to only one collector.
     */
    val effectFlow = _effect.receiveAsFlow()

    // Repository
    internal val repository = CvFilterRepository()

    /**
     * All three collectors run in viewModelScope and stop when the ViewModel is cleared; update
     * applies each copy atomically, so one collector's change does not overwrite another's.
     */
    init {
        // Listen to audio manager flows
        viewModelScope.launch {
            liveKitAudioManager.connecting.collectLatest { isConnecting ->
                _state.update { it.copy(isConnecting = isConnecting) }
            }
        }

        viewModelScope.launch {
            // Being connected is shown as isSpeaking, so isSpeaking turns false whenever the room
            // disconnects.
            liveKitAudioManager.connected.collectLatest { isConnected ->
                _state.update { it.copy(isSpeaking = isConnected) }
            }
        }

        viewModelScope.launch {
            liveKitAudioManager.speakerphone.collectLatest { isSpeaker ->
                _state.update { it.copy(isSpeakerOn = isSpeaker) }
            }
        }
    }


}
