/*
 * Runnable that the video list screen posts to its RecyclerView, so a smooth scroll, an update of
 * the activity's current position, or both run later on the view's queue instead of inside the
 * caller.
 */
package ro.cyvivan.app.modules.candidate.editCv.view

/**
 * mode 0: only scrolls, 1: only updates the current position, otherwise: does both.
 */
class ScrollToPositionTask(
    private val activity: AiInterviewVideoListActivity,
    private val position: Int,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> activity.binding.recyclerView.smoothScrollToPosition(position)
            1 -> activity.setCurrentPosition(position)
            else -> {
                // smoothScrollToPosition only starts the animation, so the position is updated
                // while the list is still moving.
                activity.binding.recyclerView.smoothScrollToPosition(position)
                activity.setCurrentPosition(position)
            }
        }
    }
}
