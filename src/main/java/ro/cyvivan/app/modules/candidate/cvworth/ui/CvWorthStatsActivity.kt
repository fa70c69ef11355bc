package ro.cyvivan.app.modules.candidate.cvworth.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.chip.Chip
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityCvWorthStatsBinding
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.helpers.forCoroutine.CallbackDispatcher
import ro.cyvivan.app.entity.candidate.JobSearch
import ro.cyvivan.app.entity.openapi.SuggestedSalaryInput
import ro.cyvivan.app.entity.openapi.SuggestedSalaryOutput
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.candidate.editCv.view.EditCvActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.FreshJobsActivity

/**
 * The suggested salary of a CV worth request ("cv_worth_output_stats", with the request in
 * "cv_worth_input_stats" when the app sent it): the suggestion on the range of the jobs like it
 * (CvWorthMarkerLayoutListener), the salaries of those jobs (CvWorthBarChartLayoutListener), the
 * same title in other cities and the jobs' benefits (each opens the matching job list), the links
 * to share the result (CvWorthUrlCopier), the CV editor and a new job (through the business account's
 * gate, as the bar's employer menu).
 */
class CvWorthStatsActivity : BaseNavActivity() {

    lateinit var binding: ActivityCvWorthStatsBinding

    /** The result shown (SuggestedSalaryOutput); its result holds the links. */
    lateinit var resultProvider: SuggestedSalaryOutput
    val cvWorthStats get() = resultProvider

    override fun getToolbarMode(): Int = R.layout.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SuggestedSalaryOutput::class.java.classLoader?.let { intent.setExtrasClassLoader(it) }
        resultProvider = extra("cv_worth_output_stats", SuggestedSalaryOutput::class.java) ?: run {
            finish()
            return
        }
        // A shared result (a deep link) carries its request in the result.
        val input = extra("cv_worth_input_stats", SuggestedSalaryInput::class.java) ?: resultProvider.result?.input
        binding = ActivityCvWorthStatsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(R.string.cv_worth_stats_title)

        val suggestion = resultProvider.salarySuggestion
        val worth = suggestion?.salary ?: 0
        val current = input?.experienceWrite?.salary?.data?.amount ?: 0
        binding.belowChartTitle.text = getString(R.string.cv_worth_stats_title)
        binding.belowChartSubtitle.text = getString(R.string.cv_worth_for, suggestion?.occupation.orEmpty(), suggestion?.location.orEmpty())
        binding.belowChartValue.text = getString(R.string.cv_worth_amount, worth)
        binding.belowChartDescription.text = getString(R.string.cv_worth_range, suggestion?.min ?: 0, suggestion?.max ?: 0)
        binding.worthMarker.text = getString(R.string.cv_worth_amount, worth)
        binding.currentValueMarker.text = getString(R.string.cv_worth_you, current)
        binding.rangeChart.viewTreeObserver.addOnGlobalLayoutListener(
            CvWorthMarkerLayoutListener(this, suggestion?.max ?: 0, suggestion?.min ?: 0, current, worth)
        )

        val intervals = resultProvider.suggestionStatistic?.salaryIntervalList ?: arrayListOf()
        val maxValue = intervals.maxOfOrNull { it.value ?: 0 } ?: 0
        if (maxValue > 0) {
            binding.barChart.viewTreeObserver.addOnGlobalLayoutListener(
                CvWorthBarChartLayoutListener(this, current, intervals.size, intervals, maxValue)
            )
        }

        resultProvider.suggestionStatistic?.items.orEmpty().forEach { item ->
            val row = layoutInflater.inflate(R.layout.item_cv_value_interval_label, binding.locations, false) as TextView
            row.text = getString(R.string.cv_worth_city_row, item.locationLabel.orEmpty(), item.salarySuggestion?.salary ?: 0, item.jobNumber ?: 0)
            val search = if (item.isRemote == true) JobSearch(keyword = suggestion?.occupation, remote = 1)
            else JobSearch(keyword = suggestion?.occupation, location = arrayListOf(item.locationLabel.orEmpty()))
            row.setSafeOnClickListener { CvWorthStatsClickHandler(this, search, 0)(it) }
            binding.locations.addView(row)
        }
        resultProvider.benefits.orEmpty().forEach { benefit ->
            binding.benefits.addView(Chip(this).apply {
                text = benefit.name
                setSafeOnClickListener { CallbackDispatcher(9, benefit, this@CvWorthStatsActivity)(it) }
            })
        }

        binding.copyPublicLink.setSafeOnClickListener { CvWorthUrlCopier(this, getString(R.string.cv_worth_copy_public_link), 0).invoke() }
        binding.copyPrivateLink.setSafeOnClickListener { CvWorthUrlCopier(this, getString(R.string.cv_worth_copy_private_link), 1).invoke() }
        binding.editCv.setSafeOnClickListener { CvWorthStatsNavigationHandler(this, 1)(it) }
        binding.addJob.setSafeOnClickListener { CvWorthStatsNavigationHandler(this, 0)(it) }
    }

    private fun <T : Parcelable> extra(name: String, type: Class<T>): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra(name, type)
        else @Suppress("DEPRECATION") type.cast(intent.getParcelableExtra<Parcelable>(name))

    /** Puts a link on the clipboard; a result without links copies nothing. */
    fun copyUrl(url: String?, name: String) {
        if (url.isNullOrBlank()) return
        (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(name, url))
        Toast.makeText(this, R.string.cv_worth_link_copied, Toast.LENGTH_SHORT).show()
    }

    fun openEditCv() = startActivity(Intent(this, EditCvActivity::class.java))

    /** The shared main view model, which runs the business flow of the add-job button. */
    val navigationHelper get() = mainViewModel

    fun onJobSearchClicked(search: JobSearch) = openJobList(search)

    /** The job list with the given search. */
    fun openJobList(filters: JobSearch) = startActivity(Intent(this, FreshJobsActivity::class.java).putExtra("job_filters", filters))
}
