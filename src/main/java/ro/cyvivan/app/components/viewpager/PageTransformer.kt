package ro.cyvivan.app.components.viewpager

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class PageTransformer: ViewPager2.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        // Cancels the pager's own horizontal slide so every page stays in place.
        view.translationX = -position * view.width
        if (position <= -1.0f || position >= 1.0f) {
            view.alpha = 0.0f
            view.visibility = View.GONE
        } else if (position == 0.0f) {
            view.alpha = 1.0f
            view.visibility = View.VISIBLE
        } else {
            // position is between -1.0F & 0.0F OR 0.0F & 1.0F
            view.alpha = 1.0f - abs(position)
            // Pages in mid-swipe stay visible so they crossfade into each other.
            view.visibility = View.VISIBLE
        }
    }
}
