package ro.cyvivan.app.modules.company.resumeListFilter.view

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityResumeListFilterBinding
import ro.cyvivan.app.components.annotations.NoMissingInfoCheck
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.ResumeFilterViewModel

/**
 * The company's filter hub over the resume lists: one row per filter, each showing the filter's
 * choice and opening its screen (ResumeListFilterCallback), and the apply button. Each screen
 * saves its filter in the saved resume filters; the hub reloads that part on its return
 * (ResumeListFilterResultCallback) and the list reloads the filters on the hub's OK.
 */
@NoMissingInfoCheck
class ResumeListFilterActivity : BaseNavActivity() {

    override fun isBottomNavEnabled(): Boolean = false

    override fun getToolbarMode(): Int = R.layout.toolbar

    val viewModel by viewModels<ResumeFilterViewModel>()

    lateinit var binding: ActivityResumeListFilterBinding

    // The kinds of ResumeListFilterResultCallback, one a filter screen.
    val locationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResumeListFilterResultCallback(this, 0))
    val searchInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResumeListFilterResultCallback(this, 1))
    val cvSortLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResumeListFilterResultCallback(this, 2))
    val activeInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResumeListFilterResultCallback(this, 3))
    val careerLevelLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResumeListFilterResultCallback(this, 4))
    val educationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResumeListFilterResultCallback(this, 5))
    val spokenLanguagesLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResumeListFilterResultCallback(this, 6))
    val domainLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResumeListFilterResultCallback(this, 7))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResumeListFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = getString(R.string.filters)
        // The list says whether it searches a job's applicants (the sort and search-in screens
        // offer more then).
        viewModel.filtersChanged = intent.getBooleanExtra("is_applicant_search", false)

        // Row clicks and the apply button: the modes of ResumeListFilterCallback.
        mapOf(binding.lastActivityContainer to 0, binding.careerLevelsContainer to 1, binding.educationContainer to 2,
            binding.spokenLanguagesContainer to 3, binding.domainContainer to 4, binding.savedFilterContainer to 13,
            binding.searchInContainer to 14, binding.sortContainer to 17).forEach { (row, mode) ->
            row.root.setSafeOnClickListener { ResumeListFilterCallback(this, mode).invoke(it) }
        }
        binding.fabFilter.setSafeOnClickListener { ResumeListFilterCallback(this, 5).invoke(it) }

        // Each choice shows on its row.
        viewModel.lastActivityData.observe(this) { it?.let { ResumeListFilterCallback(this, 6).invoke(it) } }
        viewModel.locations.observe(this) { ResumeListFilterCallback(this, 16).invoke(it ?: arrayListOf<String>()) }
        viewModel.careerLevels.observe(this) { ResumeListFilterCallback(this, 8).invoke(it ?: arrayListOf<Any>()) }
        viewModel.spokenLanguages.observe(this) { ResumeListFilterCallback(this, 9).invoke(it) }
        viewModel.domains.observe(this) { ResumeListFilterCallback(this, 10).invoke(it) }
        viewModel.educationHelper.observe(this) { ResumeListFilterCallback(this, 11).invoke(it) }
        viewModel.searchInHelper.observe(this) { ResumeListFilterCallback(this, 12).invoke(it) }
        viewModel.sortData.observe(this) { updateLabels() }
    }

    /** The order row shows the chosen order (the other rows are set by their observers). */
    fun updateLabels() {
        binding.sortContainer.optionsView.text = getString(
            when (viewModel.sortData.value) {
                "distance" -> R.string.order_by_distance
                "active" -> R.string.header_sort_by_application_date
                "last-activity" -> R.string.cv_detail_last_activity
                else -> R.string.order_by_relevance
            }
        )
    }
}
