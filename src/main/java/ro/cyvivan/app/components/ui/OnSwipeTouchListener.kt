/*
 * Turns touch events on a view into left and right swipe callbacks. onTouch hands every event to a
 * GestureDetector, and the inner listener checks each fling. It then calls onSwipeLeft or
 * onSwipeRight, which are empty here, so subclasses override the one they need.
 */
package ro.cyvivan.app.components.ui

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

open class OnSwipeTouchListener(context: Context?) : View.OnTouchListener {
    private val gestureDetector: GestureDetector = GestureDetector(context, GestureListener())
    open fun onSwipeLeft() {}
    open fun onSwipeRight() {}

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        /**
         * Returning true for the down event lets the detector go on getting the rest of the
         * gesture; otherwise onTouch returns false on the down event and no fling is ever
         * reported.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            val distanceX = e2.x - (e1?.x ?: 0f)
            val distanceY = e2.y - (e1?.y ?: 0f)
            // Example: start x 50, end x 220, vertical drift 30, velocityX 800 gives distanceX
            // 170, which is larger than the drift and both 100 limits, so onSwipeRight runs. A
            // null start event counts as position 0.
            if (Math.abs(distanceX) > Math.abs(distanceY) && Math.abs(distanceX) > SWIPE_DISTANCE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                if (distanceX > 0) {
                    onSwipeRight()
                } else {
                    onSwipeLeft()
                }
                return true
            }

            return false
        }
    }

    companion object {
        private const val SWIPE_DISTANCE_THRESHOLD = 100
        private const val SWIPE_VELOCITY_THRESHOLD = 100
    }
}
