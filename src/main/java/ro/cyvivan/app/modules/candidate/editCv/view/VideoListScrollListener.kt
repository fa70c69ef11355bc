/*
 * Reacts when the video list stops scrolling. It finds the item the snap helper settled on,
 * records a view of the video being left, and moves the view model's current position and
 * selection to that item.
 */
package ro.cyvivan.app.modules.candidate.editCv.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.collections.getOrNull

class VideoListScrollListener(
    private val activity: AiInterviewVideoListActivity
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
        // Dragging and settling states are ignored, so the work runs once per finished scroll.
        if (newState != RecyclerView.SCROLL_STATE_IDLE)
            return

        val layoutManager = rv.layoutManager as LinearLayoutManager

        // Without a snap view, for example on an empty list, nothing is changed.
        val snapView = activity.snapHelper.findSnapView(layoutManager)
            ?: return

        val position = layoutManager.getPosition(snapView)
        val oldPosition = activity.viewModel.count.value

        if (position != oldPosition) {
            // A true flag marks an automatic advance whose video was already tracked when playback
            // ended, so it is cleared here and the view is not tracked twice.
            if (!activity.isInitialized) {
                // getOrNull passes null when the old position lies outside the current list.
                activity.trackVideoView(activity.viewModel.videos.value.getOrNull(oldPosition))
            } else {
                activity.isInitialized = false
            }
        }

        val viewModel = activity.viewModel
        // The guard skips both writes when the list settles back on the current item.
        if (viewModel.mutableCount.value != position) {
            viewModel.mutableCount.value = position
            viewModel.mutableSelected.value = viewModel.mutableVideos.value.getOrNull(position)
        }
    }
}
