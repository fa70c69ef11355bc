package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.BulkApplyViewModel
import ro.cyvivan.components.eventmanager.EventBus

/**
 * caseIndex selects the body. A value of 0 loads jobs in the view model scope. Any other value
 * posts "apply_flow_bulk" on EventBus.
 */
class BulkApplyLambda(private val caseIndex: Int, private val activity: BulkApplyActivity) {
    suspend fun invokeSuspend() {
        when (caseIndex) {
            0 ->{
                val viewModel: BulkApplyViewModel = BulkApplyActivity.getViewModel(activity)

                    // launch does not wait, so invokeSuspend returns before loadJobs finishes.
                    viewModel.viewModelScope.launch {
                        viewModel.loadJobs()
                    }

            }
            else -> {
                activity.viewModel
                EventBus.post("apply_flow_bulk")
            }
        }
    }


}
