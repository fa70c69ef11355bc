/*
 * Places two markers on the range chart after it has been laid out: a current-value marker, shown
 * for a positive currentValue, and a worth marker that is always shown. Both turn a value into a
 * horizontal offset with delta, the dp per unit from minValue to maxValue across the chart width
 * less four paddings. When currentValue is 0, the texts below the chart are lifted by 64 dp.
 */
package ro.cyvivan.app.modules.candidate.cvworth.ui

import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import ro.cyvivan.app.components.extensions.hide
import ro.cyvivan.app.components.extensions.show

class CvWorthMarkerLayoutListener(
    val activity: CvWorthStatsActivity,
    val maxValue: Int,
    val minValue: Int,
    val currentValue: Int,
    val markerValue: Int
) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removed first so the placement runs a single time.
        activity.binding.rangeChart.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val padding = 32
        val density = activity.resources.displayMetrics.density
        val width = (activity.binding.rangeChart.width / density).toInt() - (padding * 4)
        // A 360 dp chart leaves 360 - 128 = 232 dp; with min 2000 and max 6000 that is 0.058 dp
        // per unit.
        val delta = width.toFloat() / (maxValue - minValue)

        // Current value
        val currentValueMarker = activity.binding.currentValueMarker

        if (currentValue > 0) {
            val markerHeight = (currentValueMarker.height / density).toInt()
            // The top margin is the chart height plus 112 dp minus the marker's height, so the
            // marker's bottom edge lands at that depth.
            val markerTopPosition =
                (((activity.binding.rangeChart.height / density).toInt() + 112) - markerHeight) * density
            var markerLayoutGravity = Gravity.START
            // At or above max the marker pins to the end with no margin, at or below min it stays
            // at the start, and otherwise it is offset by (current - min) * delta, so 4000 gives
            // 116 dp.
            val markerMargin = if (currentValue >= maxValue) {
                markerLayoutGravity = Gravity.END
                0
            } else if (currentValue <= minValue) {
                0
            } else {
                ((currentValue - minValue) * delta * density).toInt()
            }
            val markerLayoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            markerLayoutParams.gravity = markerLayoutGravity
            markerLayoutParams.leftMargin = markerMargin
            markerLayoutParams.topMargin = markerTopPosition.toInt()
            currentValueMarker.layoutParams = markerLayoutParams

            currentValueMarker.show()
        } else {
            currentValueMarker.hide()
        }

        // Worth
        val halfMarkerWidth =
            (activity.binding.worthMarker
                .width / 2 / density).toInt()

        val markerTopPosition = (112 * density).toInt()

        val markValue = markerValue - minValue
        var markLayoutGravity = Gravity.START
        // Above minValue, the scaled offset is centred on the marker and moved right by one
        // padding; otherwise the left margin is halfMarkerWidth.
        val markLeftMargin = if (markValue > 0) {
            markLayoutGravity = Gravity.START
            (markValue * delta * density).toInt() - halfMarkerWidth + (padding * density).toInt()
        } else {
            halfMarkerWidth
        }

        val markerLayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        markerLayoutParams.gravity = markLayoutGravity

        markerLayoutParams.leftMargin = markLeftMargin
        markerLayoutParams.topMargin = markerTopPosition

        activity.binding.worthMarker.layoutParams = markerLayoutParams

        activity.binding.worthMarker.show()

        // With no current value, the five views below the chart move up 64 dp through a negative
        // translationY, which leaves their layout unchanged.
        if (currentValue == 0) {
            val translation = 64 * density
            activity.binding.belowChartTitle.translationY = translation * -1f
            activity.binding.belowChartSubtitle.translationY = translation * -1f
            activity.binding.belowChartLabel.translationY = translation * -1f
            activity.binding.belowChartValue.translationY = translation * -1f
            activity.binding.belowChartDescription.translationY = translation * -1f
        }
    }


}
