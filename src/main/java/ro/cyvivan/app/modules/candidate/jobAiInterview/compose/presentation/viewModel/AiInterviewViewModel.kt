/*
 * Mirrors a room connector's connecting, connected and speakerphone flows into one shared UI
 * state, and exposes a side-effect channel and a repository to helpers such as
 * LoadInterviewSuspend. The three collectors start in init and run until viewModelScope is
 * cleared.
 */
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
    val liveKitAudioManager: RoomConnector
) : ViewModel() {

    // UI State
    @JvmField val mutableState = MutableStateFlow(JobAudioInterviewUiState(false, false, false, false))
    /**
     * Read-only view for the UI. Writers use mutableState, which LoadInterviewSuspend also
     * updates.
     */
    val state = mutableState.asStateFlow()

    // Side effects channel (events sent to UI)
    @JvmField val effects = Channel<SideEffect>(Channel.RENDEZVOUS)
    /**
     * receiveAsFlow hands each event to only one collector. With a rendezvous channel, a send
     * suspends until the UI collects it.
     */
    val effectFlow = effects.receiveAsFlow()

    // Repository
    internal val repository = CvFilterRepository()

    /**
     * The collectors run as separate coroutines, so their writes can interleave. update retries
     * its transform against the latest value, so no collector overwrites another's change with a
     * stale copy.
     */
    init {
        // Listen to audio manager flows
        viewModelScope.launch {
            // collectLatest cancels an unfinished block when a newer value arrives, so the latest
            // connecting value is the one written.
            liveKitAudioManager.connecting.collectLatest { isConnecting ->
                mutableState.update { JobAudioInterviewUiState.copy(it, isConnecting, false, false, false, 14) }
            }
        }

        viewModelScope.launch {
            liveKitAudioManager.connected.collectLatest { isConnected ->
                mutableState.update { JobAudioInterviewUiState.copy(it, false, false, isConnected, false, 11) }
            }
        }

        viewModelScope.launch {
            liveKitAudioManager.speakerphone.collectLatest { isSpeaker ->
                mutableState.update { JobAudioInterviewUiState.copy(it, false, false, false, isSpeaker, 7) }
            }
        }
    }


}
