/*
 * Gathers every job filter on one screen and keeps each row in step with the view model. Seven
 * result launchers are registered when the activity is constructed, each with a
 * FilterResultCallback numbered 0 to 6. onCreate then wires row clicks and the apply button to
 * FilterActionHandler with fixed case numbers. It also observes each filter's LiveData and
 * forwards the current value to FilterActionHandler under another case number. Only after all of
 * this are the sort options set and loadFilters called.
 */
package ro.cyvivan.app.modules.candidate.jobList.filters.view

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityJobDataFilterBinding
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.candidate.jobList.filters.viewModel.JobFilterViewModel

/**
 * The candidate's filter hub, opened from the job list: one row per filter showing its saved
 * choice. A row opens its filter screen (FilterActionHandler), whose result refreshes that row
 * (FilterResultCallback); applying returns RESULT_OK so the list reloads with the saved filters.
 */
class JobDataFilterActivity : BaseNavActivity() {

    override fun isBottomNavEnabled(): Boolean = false

    override fun getToolbarMode(): Int = R.layout.toolbar

    lateinit var binding: ActivityJobDataFilterBinding

    val viewModel: JobFilterViewModel by viewModels()


    /**
     * The launchers are fields because androidx requires registerForActivityResult before the
     * activity is started; registering them later, for example in a click handler, throws.
     */
    private val contract = ActivityResultContracts.StartActivityForResult()
    val orderByLauncher = registerForActivityResult(contract, FilterResultCallback(this, 0))
    val domainLauncher = registerForActivityResult(contract, FilterResultCallback(this, 1))
    val careerLevelLauncher = registerForActivityResult(contract, FilterResultCallback(this, 2))
    val languageLauncher = registerForActivityResult(contract, FilterResultCallback(this, 3))
    val benefitLauncher = registerForActivityResult(contract, FilterResultCallback(this, 4))
    val employmentTypeLauncher = registerForActivityResult(contract, FilterResultCallback(this, 5))
    val locationLauncher = registerForActivityResult(contract, FilterResultCallback(this, 6))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityJobDataFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = getString(R.string.filter_apply)

        // Each row passes its own case number to FilterActionHandler, and the apply button uses 2,
        // so a changed number changes which action runs.
        binding.locationsFilter.root.setSafeOnClickListener(FilterActionHandler(this, 1))
        binding.employmentTypesFilter.root.setSafeOnClickListener(FilterActionHandler(this, 0))
        binding.careerLevelsFilter.root.setSafeOnClickListener(FilterActionHandler(this, 11))
        binding.domainsFilter.root.setSafeOnClickListener(FilterActionHandler(this, 10))
        binding.spokenLanguagesFilter.root.setSafeOnClickListener(FilterActionHandler(this, 13))
        binding.benefitsFilter.root.setSafeOnClickListener(FilterActionHandler(this, 14))
        binding.orderByFilter.root.setSafeOnClickListener(FilterActionHandler(this, 9))
        binding.fabFilter.setSafeOnClickListener(FilterActionHandler(this, 2))

        // The rows show names; benefits and locations are named as GeneralData for them.
        viewModel.benefits.observe(this) { list ->
            FilterActionHandler(this, 3).invoke(list.mapTo(ArrayList()) { GeneralData(it.id.toString(), it.name) })
        }
        // A null domain list is replaced by an empty one, so the handler always gets a list, never
        // null; the same holds for career levels and languages below.
        viewModel.domains.observe(this) { FilterActionHandler(this, 4).invoke(it ?: ArrayList<GeneralData>()) }
        viewModel.careerLevels.observe(this) { FilterActionHandler(this, 5).invoke(it ?: ArrayList<GeneralData>()) }
        viewModel.spokenLanguages.observe(this) { FilterActionHandler(this, 6).invoke(it ?: ArrayList<GeneralData>()) }
        // Locations arrive as plain strings, so each is wrapped in a GeneralData with only its
        // name set.
        viewModel.locations.observe(this) { list ->
            FilterActionHandler(this, 7).invoke(list.mapTo(ArrayList()) { GeneralData(name = it) })
        }
        viewModel.sortLabel.observe(this) { FilterActionHandler(this, 8).invoke(it) }
        // Only the names of the employment types are passed on, and a null list becomes an empty
        // one.
        viewModel.employmentTypes.observe(this) { list ->
            FilterActionHandler(this, 12).invoke(list.orEmpty().map { it.name })
        }

        // Each sort option pairs a fixed key with a localized label, and the list is assigned
        // before loadFilters runs.
        viewModel.sortOptions = arrayListOf(
            GeneralData("relevant", getString(R.string.order_by_relevance)),
            GeneralData("distance", getString(R.string.order_by_distance)),
            GeneralData("recent", getString(R.string.order_by_recency)),
            GeneralData("salary", getString(R.string.header_menu_order_by_salary))
        )
        viewModel.loadFilters()
    }

    /** The filter screens saved each choice already; the list reads them back on RESULT_OK. */
    fun applyFilters() {
        // The save comes before setResult and finish, so viewModel.savedFilters is already written
        // when the caller gets RESULT_OK.
        viewModel.filterHelper.saveFilters(viewModel.savedFilters)
        setResult(Activity.RESULT_OK)
        finish()
    }
}
