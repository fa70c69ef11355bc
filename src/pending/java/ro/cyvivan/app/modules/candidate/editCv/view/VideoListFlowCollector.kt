/*
 * Applies values from the screen's view-model flows to the UI. A new list goes to the adapter, a
 * new position is posted as a scroll plus a position update, and a (position, count) pair sets the
 * backward and forward buttons. The mode fixed at construction picks the branch, and each branch
 * casts the value, so every instance must be fed the matching value type.
 */
package ro.cyvivan.app.modules.candidate.editCv.view

import kotlinx.coroutines.flow.FlowCollector
import ro.cyvivan.app.components.extensions.setVisible

/**
 * mode 0: submits the video list to the adapter, 1: scrolls to the emitted position,
 * otherwise: updates the navigation buttons from a (position, count) pair.
 */
class VideoListFlowCollector(
    private val activity: AiInterviewVideoListActivity,
    private val mode: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                activity.adapter.submitList(
                    value as List<Nothing>,
                    com.google.firebase.installations.b(activity, 4)
                )
            }
            1 -> {
                val position = (value as Number).toInt()
                // Mode 2 defers both the scroll and the position update to the RecyclerView's
                // queue instead of running them inside the collector.
                activity.binding.recyclerView.post(ScrollToPositionTask(activity, position, 2))
            }
            else -> {
                val (first, second) = value as Pair<*, *>
                val position = (first as Number).toInt()
                val count = (second as Number).toInt()
                activity.binding.btnBackward.setVisible(position > 0)
                // Position 0 of 3 hides backward and shows forward, position 2 of 3 does the
                // reverse, and an empty list at position 0 hides both.
                activity.binding.btnForward.setVisible(position < count - 1)
            }
        }
    }
}
