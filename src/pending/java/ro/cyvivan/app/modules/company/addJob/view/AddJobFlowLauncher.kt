package ro.cyvivan.app.modules.company.addJob.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.view.PlayerVolumeCoroutine

class AddJobFlowLauncher(
    val activity: AddEditJobActivity,
    val mode: Int
) : suspend (CoroutineScope) -> Unit {

    // Each mode keeps collecting one of the view model's flows while the scope is active
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            // collectLatest cancels an unfinished handler when a newer value arrives, so only the
            // latest value is fully applied.
            0 -> activity.viewModel.chipOptions.collectLatest(AddJobFlowCollector(activity, 0))

            1 -> activity.viewModel.playerVolume.collectLatest(PlayerVolumeCoroutine(activity, null))

            2 -> activity.viewModel.salarySuggestion.collectLatest(AddJobFlowCollector(activity, 1))

            // Events use collect so that each one is handled in order and none is dropped.
            3 -> activity.viewModel.loadingEvents.collect(AddJobSharedFlowCollector(activity, 0))

            else -> activity.viewModel.changedEvents.collect(AddJobSharedFlowCollector(activity, 1))
        }
    }
}
