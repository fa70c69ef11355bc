/*
 * Player listener that acts when a video finishes. It records a view of the selected video and,
 * unless that video is the last, posts a scroll to the next item, flagging the scroll so the
 * scroll listener does not record it again.
 */
package ro.cyvivan.app.modules.candidate.editCv.view

import androidx.media3.common.Player
import kotlin.ranges.coerceAtMost

class VideoPlaybackListener(
    private val activity: AiInterviewVideoListActivity
) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState != Player.STATE_ENDED)
            return

        activity.trackVideoView(activity.viewModel.selected.value)

        val oldPosition = activity.viewModel.count.value
        // The target is clamped to the last index. With 3 items at position 2 the target stays 2,
        // so no scroll happens.
        val targetPosition = (oldPosition + 1)
            .coerceAtMost(activity.adapter.itemCount - 1)

        // Advance to the next video; the flag lets the scroll listener skip tracking for this scroll
        if (targetPosition > oldPosition) {
            activity.isInitialized = true
            activity.binding.recyclerView.post(
                ScrollToPositionTask(activity, targetPosition, 0)
            )
        }
    }
}
