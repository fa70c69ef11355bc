/*
 * Builds the salary histogram once the bar chart container has been measured. It writes the salary
 * label, adds one bar per interval scaled against maxValue, adds a text label per interval to
 * intervalLabels and a row of ticks to intervalTicks, then places or hides the salary marker.
 * Widths are read in pixels, divided by density to work in dp, and multiplied back when layout
 * params are set. The label loop records which interval holds the salary, and the marker step
 * depends on that index.
 */
package ro.cyvivan.app.modules.candidate.cvworth.ui

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.extensions.hide
import ro.cyvivan.app.components.extensions.show
import ro.cyvivan.app.entity.openapi.SalaryIntervalItem

/**
 * Bar and label widths divide by columns while every loop walks intervals, so both counts shape
 * the layout.
 */
class CvWorthBarChartLayoutListener(
    val activity: CvWorthStatsActivity,
    val salary: Int,
    val columns: Int,
    val intervals: ArrayList<SalaryIntervalItem>,
    val maxValue: Int
) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removing the listener first makes the build run once; otherwise later layout passes,
        // including those caused by the views added below, would add further bars and labels.
        activity.binding.barChart.viewTreeObserver.removeOnGlobalLayoutListener(this)

        // Salary label
        activity.binding.salaryText.text = "$salary€"

        // Bar chart
        val margin = 4 // 4dp

        val density: Float = activity.resources.displayMetrics.density

        // Chart width in dp minus one margin per column, shared evenly: a 1080 px chart at density
        // 3 is 360 dp, and with 5 columns (360 - 20) / 5 gives 68 dp per bar.
        val barWidth = ((activity.binding.barChart.width / density)
            .toInt() - (margin * columns)) / columns

        intervals.forEachIndexed { index, interval ->
            val value = (interval.value ?: 0) * 280 / maxValue

            val view: View =
                activity.layoutInflater.inflate(
                    R.layout.item_cv_value_bar_chart,
                    activity.binding.barChart,
                    false
                )
            val layoutParams = LinearLayout.LayoutParams(
                (barWidth * density).toInt(),
                (value * density).toInt()
            )
            layoutParams.leftMargin = (margin * density).toInt()
            // Bottom gravity lines bars of different heights up on a common baseline.
            layoutParams.gravity = Gravity.BOTTOM
            view.layoutParams = layoutParams

            activity.binding.barChart.addView(view)
        }

        // Intervals
        val width = (activity.binding.intervalLabels.width / density).toInt()
        // Stays 0 when no interval matches, which puts the marker in the first column.
        var salaryPosition = 0
        intervals.forEachIndexed { i, interval ->
            val view: View =
                activity.layoutInflater.inflate(
                    R.layout.item_cv_value_interval_label,
                    activity.binding.intervalLabels,
                    false
                )
            val textView = view as TextView

            val intervalLayoutParams = LinearLayout.LayoutParams(
                (width / columns * density).toInt(),
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            textView.layoutParams = intervalLayoutParams

            val min = interval.min ?: 0
            val max = interval.max ?: 0
            var label =
                StringBuilder((min / 1000).toString())
            if (min % 1000 != 0) {
                label.append(".5")
            }
            // A positive min with a null or zero max is shown open-ended, such as "10 k+"; every
            // other interval reads "min - max k".
            if (min > 0 && max == 0) {
                label.append(" k+")
            } else {
                label.append(" - ")
                label.append((max / 1000).toString())
                if (max % 1000 != 0) {
                    label.append(".5")
                }
                label.append(" k")
            }
            textView.text = label.toString()

            activity.binding.intervalLabels.addView(view)

            // A max of 0 counts as unbounded, and later matches overwrite earlier ones: salary
            // 3000 with intervals 2000-3000 and 3000-4000 picks the second.
            if (min <= salary && (max == 0 || max > 0 && salary <= max)) {
                salaryPosition = i
            }
        }

        // Vertical ticks
        val tickLayoutParams = LinearLayout.LayoutParams(
            (1 * density).toInt(), (8 * density).toInt()
        )
        // One leading tick, then for each interval a spacer 1 dp narrower than a label column
        // followed by a tick, so each spacer-and-tick pair spans one column.
        var tick = activity.layoutInflater.inflate(
            R.layout.item_cv_value_vertical_small_line,
            activity.binding.intervalTicks,
            false
        )
        tick.layoutParams = tickLayoutParams
        activity.binding.intervalTicks.addView(tick)
        intervals.forEachIndexed { i, interval ->
            val label = activity.layoutInflater.inflate(
                R.layout.item_cv_value_interval_label,
                activity.binding.intervalTicks,
                false
            ) as TextView
            label.layoutParams = LinearLayout.LayoutParams(
                ((width / columns - 1) * density).toInt(), (8 * density).toInt()
            )
            activity.binding.intervalTicks.addView(label)

            tick = activity.layoutInflater.inflate(
                R.layout.item_cv_value_vertical_small_line,
                activity.binding.intervalTicks,
                false
            )
            tick.layoutParams = tickLayoutParams
            activity.binding.intervalTicks.addView(tick)
        }

        // Salary marker
        val mark = activity.binding.salaryMarker
        if (salary > 0) {
            // Half the marker width in dp, subtracted later so the marker is centred on its point.
            val markerWidth = (mark.width / density).toInt() / 2
            val beforeMargin = (salaryPosition + 1) * margin
            val intervalMin = intervals[salaryPosition].min ?: 0
            val intervalMax = intervals[salaryPosition].max ?: 0
            // Offset within the bar, proportional to where the salary falls in its interval:
            // barWidth 68, interval 2000-4000 and salary 3000 give 68 * 100 / 2000 * 1000 / 100 =
            // 34 dp.
            var markMargin =
                ((barWidth * 100f / (intervalMax - intervalMin)) * 1f *
                        (salary - intervalMin)).toInt() / 100
            // Offsets past the bar are clamped to its width; otherwise, in the last column, where
            // a zero max makes the offset negative, the marker is centred on the bar.
            if (markMargin > barWidth) {
                markMargin = barWidth
            } else if (salaryPosition == columns - 1) {
                markMargin = barWidth / 2
            }
            // Preceding bars plus margins, including this bar's own, minus half the marker, plus
            // the in-bar offset: position 1, bar 68 and offset 34 with a 10 dp half-marker give 68
            // + 8 - 10 + 34 = 100 dp.
            var margin =
                ((salaryPosition * barWidth) + beforeMargin - markerWidth + markMargin) * density
            if (margin <= 0) {
                margin = 0f
            }
            val markerLayoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            markerLayoutParams.gravity = Gravity.START
            markerLayoutParams.leftMargin = margin.toInt()
            mark.layoutParams = markerLayoutParams
            mark.show()
        } else {
            // A salary of zero or below has no marker.
            mark.hide()
        }
    }
}
