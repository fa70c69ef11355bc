package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity

import kotlinx.coroutines.CoroutineScope
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.JobListViewModel
import ro.cyvivan.components.eventmanager.EventBus

/**
 * caseIndex selects the body. A value of 0 loads the jobs; any other value posts "apply_flow_bulk"
 * on EventBus.
 */
class BulkApplyLambda(private val activity: BulkApplyActivity, private val continuation: Any?, private val caseIndex: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 ->{
                val viewModel: JobListViewModel = BulkApplyActivity.getViewModel(activity)
                viewModel.loadJobs()
            }
            else -> {
                EventBus.post("apply_flow_bulk")
            }
        }
    }


}
