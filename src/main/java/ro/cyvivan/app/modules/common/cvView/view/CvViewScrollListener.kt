/*
 * Reports RecyclerView scrolling to the activity: updateScrollState gets false for each scroll
 * movement and true once scrolling comes to rest.
 */
package ro.cyvivan.app.modules.common.cvView.view

import androidx.recyclerview.widget.RecyclerView

class CvViewScrollListener(private val activity: BaseCvViewActivity) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.updateScrollState(recyclerView, true)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        activity.updateScrollState(recyclerView, false)
    }
}
