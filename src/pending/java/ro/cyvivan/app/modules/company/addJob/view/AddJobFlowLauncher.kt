package ro.cyvivan.app.modules.company.addJob.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.view.PlayerVolumeCoroutine

// The remainder of AddJobFlowLauncher (src/main/java), on another form of the editor's view model.
class AddJobFlowLauncherPending(
    val activity: AddEditJobActivity,
    val mode: Int
) : suspend (CoroutineScope) -> Unit {

    // Each mode keeps collecting one of the view model's flows while the scope is active
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            // collectLatest cancels an unfinished handler when a newer value arrives, so only the
            // latest value is fully applied.
            0 -> activity.viewModel.chipOptions.collectLatest(AddJobFlowCollectorPending(activity, 0))

            1 -> activity.viewModel.playerVolume.collectLatest(PlayerVolumeCoroutine(activity, null))

            // 2 (the salary suggestion) is built in src/main/java (same path).

            // Events use collect so that each one is handled in order and none is dropped.
            3 -> activity.viewModel.loadingEvents.collect(AddJobSharedFlowCollector(activity, 0))

            else -> activity.viewModel.changedEvents.collect(AddJobSharedFlowCollector(activity, 1))
        }
    }
}
