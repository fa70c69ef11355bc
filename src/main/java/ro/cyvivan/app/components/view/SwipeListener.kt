package ro.cyvivan.app.components.view

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * A touch listener that tells a horizontal fling apart (onSwipeLeft, onSwipeRight) and lets every
 * touch go on to the view (scrolls, taps).
 */
abstract class SwipeListener : View.OnTouchListener {
    private var detector: GestureDetector? = null

    open fun onSwipeLeft() {}

    open fun onSwipeRight() {}

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val gestures = detector ?: GestureDetector(view.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                val dx = e2.x - (e1?.x ?: return false)
                val dy = e2.y - e1.y
                // Mostly sideways, far and fast enough to be meant.
                if (abs(dx) <= abs(dy) || abs(dx) < DISTANCE || abs(velocityX) < VELOCITY) return false
                if (dx > 0) onSwipeRight() else onSwipeLeft()
                return true
            }
        }).also { detector = it }
        gestures.onTouchEvent(event)
        return false
    }

    private companion object {
        const val DISTANCE = 120
        const val VELOCITY = 120
    }
}
