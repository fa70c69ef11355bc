/*
 * Inflates activity_cv_worth_stats and binds, in one pass, a salary chart with its markers and
 * interval rows, the text block under the chart, the location and benefit lists, and four action
 * buttons. Each lookup goes through v, so a missing id or a wrong view type makes construction
 * throw.
 */
package ro.cyvivan.androidapp.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.chip.ChipGroup
import ro.cyvivan.androidapp.R

/** Binding of activity_cv_worth_stats (CvWorthStatsActivity and its chart listeners). */
class ActivityCvWorthStatsBinding private constructor(private val rootView: ScrollView) : ViewBinding {
    /**
     * Returns the found view cast to the field type, or throws a NullPointerException that names
     * the missing resource.
     */
    private fun <T : View> v(id: Int): T = rootView.findViewById(id)
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

    /**
     * rangeChart and salaryMarker are typed as plain View, so only View methods can be used on
     * them without a cast.
     */
    val rangeChart: View = v(R.id.range_chart)
    val worthMarker: TextView = v(R.id.worth_marker)
    val currentValueMarker: TextView = v(R.id.current_value_marker)
    val belowChartTitle: TextView = v(R.id.below_chart_title)
    val belowChartSubtitle: TextView = v(R.id.below_chart_subtitle)
    val belowChartLabel: TextView = v(R.id.below_chart_label)
    val belowChartValue: TextView = v(R.id.below_chart_value)
    val belowChartDescription: TextView = v(R.id.below_chart_description)
    val salaryText: TextView = v(R.id.salary_text)
    /**
     * barChart, intervalTicks and intervalLabels are typed LinearLayout, so code can add and
     * remove child views in them.
     */
    val barChart: LinearLayout = v(R.id.bar_chart)
    val salaryMarker: View = v(R.id.salary_marker)
    val intervalTicks: LinearLayout = v(R.id.interval_ticks)
    val intervalLabels: LinearLayout = v(R.id.interval_labels)
    val locations: LinearLayout = v(R.id.stats_locations)
    /**
     * benefits is a ChipGroup and locations a LinearLayout; this binding fills neither of them.
     */
    val benefits: ChipGroup = v(R.id.stats_benefits)
    val copyPublicLink: Button = v(R.id.copy_public_link)
    val copyPrivateLink: Button = v(R.id.copy_private_link)
    val editCv: Button = v(R.id.stats_edit_cv)
    val addJob: Button = v(R.id.stats_add_job)

    override fun getRoot(): ScrollView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityCvWorthStatsBinding =
            ActivityCvWorthStatsBinding(inflater.inflate(R.layout.activity_cv_worth_stats, null, false) as ScrollView)
    }
}
