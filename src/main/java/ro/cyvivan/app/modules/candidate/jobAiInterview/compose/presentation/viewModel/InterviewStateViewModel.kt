/*
 * Exposes a UI state that starts as IdleUiState() and a flow of one-time UI events. Callers get
 * both read-only, because the mutable sources are private.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.viewModel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.sideEffect.SideEffect
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.state.IdleUiState

class InterviewStateViewModel : ViewModel() {

    // UI State
    private val _state = MutableStateFlow(IdleUiState())
    @JvmField
    val state = _state.asStateFlow()

    // One-time events sent to the UI
    private val _effect = Channel<SideEffect>(Channel.RENDEZVOUS)
    /**
     * Each event reaches only one collector, and a send suspends until the UI collects it.
     */
    val effectFlow = _effect.receiveAsFlow()
}
