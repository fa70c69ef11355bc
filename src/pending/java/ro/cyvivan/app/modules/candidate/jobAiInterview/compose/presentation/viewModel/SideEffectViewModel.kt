package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.data.repository.CvFilterRepository
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.sideEffect.SideEffect
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.state.JobTextInterviewUiState

class SideEffectViewModel : ViewModel() {

    // UI State
    private val _state = MutableStateFlow(JobTextInterviewUiState())
    val state = _state.asStateFlow()

    // Side effects channel (events sent to UI)
    private val _effect = Channel<SideEffect>(Channel.RENDEZVOUS)
    val effectFlow = _effect.receiveAsFlow()

    // Repository
    private val repository = CvFilterRepository()

    // Function to handle side effects
    private fun handleSideEffect(sideEffect: SideEffect) {
        // A coroutine per effect keeps the caller from suspending on the rendezvous send; an
        // effect not yet received is dropped when viewModelScope is cancelled.
        viewModelScope.launch {
            _effect.send(sideEffect)
        }
    }
}
