package ro.cyvivan.app.modules.candidate.editCv.view

import android.view.View
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost

/**
 * Click handler of the screen's buttons.
 * action 0: close, 1: scroll to the previous video, otherwise: scroll to the next video.
 */
class VideoNavigationClickListener(
    private val activity: AiInterviewVideoListActivity,
    private val action: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (action) {
            0 -> activity.onCloseClick()
            1 -> {
                // Clamped at 0, so pressing back on the first video scrolls to position 0 instead
                // of a negative index.
                val targetPosition = (activity.viewModel.count.value - 1)
                    .coerceAtLeast(0)
                activity.binding.recyclerView.smoothScrollToPosition(targetPosition)
            }
            else -> {
                // Clamped to the last adapter index: with 5 items, count 4 stays at 4.
                val targetPosition = (activity.viewModel.count.value + 1)
                    .coerceAtMost(activity.adapter.itemCount - 1)
                activity.binding.recyclerView.smoothScrollToPosition(targetPosition)
            }
        }
    }
}
