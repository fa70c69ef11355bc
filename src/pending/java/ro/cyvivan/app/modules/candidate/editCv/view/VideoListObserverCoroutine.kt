package ro.cyvivan.app.modules.candidate.editCv.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

/**
 * mode 0: observes the video list, 1: observes the status, 2: observes the current position,
 * otherwise: observes the position together with the list size.
 */
class VideoListObserverCoroutine(
    private val activity: AiInterviewVideoListActivity,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * Each mode collects one flow until the scope is cancelled. The last mode combines count and
     * videos, so the buttons update when either changes, once both have emitted.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> activity.viewModel.videos.collect(VideoListFlowCollector(activity, 0))
            // collectLatest cancels an unfinished handler when a newer status arrives.
            1 -> activity.viewModel.status.collectLatest(
                io.livekit.android.audio.ScreenSuspendLambdas(activity, null, 7) as suspend (Any?) -> Unit
            )
            2 -> activity.viewModel.count.collect(VideoListFlowCollector(activity, 1))
            else -> combine(activity.viewModel.count, activity.viewModel.videos) { position, videos ->
                position to videos.size
            }.collect(VideoListFlowCollector(activity, 2))
        }
    }
}
