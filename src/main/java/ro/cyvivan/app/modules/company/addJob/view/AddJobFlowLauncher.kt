package ro.cyvivan.app.modules.company.addJob.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class AddJobFlowLauncher(
    val activity: AddEditJobActivity,
    val mode: Int
) : suspend (CoroutineScope) -> Unit {

    // Each mode keeps collecting one of the view model's flows while the scope is active
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            // collectLatest cancels an unfinished handler when a newer value arrives, so only the
            // latest value is fully applied. The other modes wait in src/pending (same path).
            2 -> activity.viewModel.suggestedSalaryResponse.collectLatest(AddJobFlowCollector(activity, 1))

            else -> throw IllegalStateException("mode $mode is not in the build")
        }
    }
}
