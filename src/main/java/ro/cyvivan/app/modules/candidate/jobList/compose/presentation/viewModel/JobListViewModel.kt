package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.sideEffect.JobListEffect
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.state.BulkApplyUiState

class JobListViewModel : ViewModel() {
	var query: String? = null

    /**
     * Starts with an empty list and false, so collectors of state get a value before anything is
     * loaded.
     */
    private val stateFlow: MutableStateFlow<BulkApplyUiState> = MutableStateFlow(BulkApplyUiState(jobs = emptyList(), canApply = false))
    val state: StateFlow<BulkApplyUiState> = stateFlow.asStateFlow()

    /**
     * A rendezvous channel: each effect reaches only one collector, and sending suspends until a
     * collector receives it.
     */
    private val sideEffectChannel: Channel<JobListEffect> = Channel()
    val sideEffects: Flow<JobListEffect> = sideEffectChannel.receiveAsFlow()
    val pageSize: Int = 8

    var filter: String = ""


    val jobs: ArrayList<JobData> = ArrayList()


    companion object {
        @JvmStatic
        fun launchSideEffect(viewModel: JobListViewModel, effect: JobListEffect) {
            // Runs in viewModelScope, so the launch is cancelled if the ViewModel is cleared
            // first.
            viewModel.viewModelScope.launch { viewModel.sideEffectChannel.send(effect) }
        }
    }
}
