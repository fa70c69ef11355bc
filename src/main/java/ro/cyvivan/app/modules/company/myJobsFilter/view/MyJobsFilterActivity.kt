/*
 * Edits the company's job-list filters through a location row and a sort row, each of which opens
 * a picker screen. When a picker returns RESULT_OK, the view model is refreshed from what was
 * saved, and LiveData observers then update the row subtitles. The confirm button writes the view
 * model's jobSearch back through filterHelper and returns RESULT_OK to its caller. The reset menu
 * item clears the saved filters and is shown only while jobSearch is not empty.
 */
package ro.cyvivan.app.modules.company.myJobsFilter.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityMyJobsFilterBinding
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.helpers.CompanyJobSort
import ro.cyvivan.app.entity.candidate.JobSearch
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.view.activity.LocationSearchActivity
import ro.cyvivan.app.modules.company.myJobsFilter.viewModel.MyJobsFilterViewModel

class MyJobsFilterActivity : BaseNavActivity() {

    private val viewModel: MyJobsFilterViewModel by viewModels()

    private lateinit var binding: ActivityMyJobsFilterBinding

    /**
     * The result's intent data is not read; instead jobSearch is reloaded from the saved filters,
     * where the location picker stores its choice. A canceled picker leaves the view model
     * untouched.
     */
    private val filterResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.jobSearch = viewModel.filterHelper.getSavedFilters() as JobSearch
            viewModel.sortOptionsLiveData.value =
                viewModel.jobSearch.location ?: arrayListOf()
        }
    }

    /**
     * SortFilterActivity returns RESULT_OK from both its button and back, so the sort subtitle is
     * recomputed every time it closes that way.
     */
    private val sortResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.updateSelectedSortName()
        }
    }

    override fun getToolbarMode(): Int = R.layout.toolbar

    override fun isBottomNavEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMyJobsFilterBinding.bind(layoutInflater.inflate(R.layout.activity_my_jobs_filter, null, false))
        setContentView(binding.root)

        title = getString(R.string.header_menu_filter)
        // These are the same three orders, in the same order, that SortFilterActivity builds. The
        // list is handed to the view model before updateSelectedSortName runs.
        val optionsList = arrayListOf(
            GeneralData(CompanyJobSort.CREATION_DATE.type, getString(R.string.header_menu_order_by_creation_date)),
            GeneralData(CompanyJobSort.ACTIVATION_DATE.type, getString(R.string.order_by_recency)),
            GeneralData(CompanyJobSort.LAST_ACTIVITY.type, getString(R.string.header_menu_order_by_last_activity))
        )

        viewModel.apply {
            sortOptions = optionsList
            val savedFilters = filterHelper.getSavedFilters() as JobSearch
            // Only the location list is seeded here from the saved filters. The subtitle appears
            // once the observer below attaches, because LiveData delivers its current value to a
            // new active observer.
            sortOptionsLiveData.value = savedFilters.location ?: arrayListOf()
            updateSelectedSortName()
        }

        viewModel.sortOptionsLiveData.observe(this) {
            binding.location.subtitleView.text = viewModel.generateTextLayoutString(it)
        }

        viewModel.selectedSortName.observe(this) {
            binding.sort.subtitleView.text = it
        }

        binding.location.titleView.text = getString(R.string.cv_location)
        // The city is picked on the shared location search, which saves it in the company's job
        // filters (search type "company_job").
        binding.location.root.setSafeOnClickListener {
            filterResultLauncher.launch(Intent(this, LocationSearchActivity::class.java).apply {
                putExtra("search_type", "company_job")
            })
        }

        binding.sort.titleView.text = getString(R.string.order_by)
        binding.sort.root.setSafeOnClickListener {
            sortResultLauncher.launch(Intent(this, SortFilterActivity::class.java))
        }

        // Filters are written here and nowhere else in this screen. Leaving by back or home keeps
        // the stored filters as the pickers last saved them.
        binding.fabFilter.setSafeOnClickListener {
            viewModel.filterHelper.saveFilters(viewModel.jobSearch)
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.search, menu)

        val actionResetFilters = menu.findItem(R.id.action_reset_filters)
        // The item is hidden while filterHelper reports jobSearch as empty. The safe call does
        // nothing if the inflated menu has no such item.
        actionResetFilters?.isVisible = !viewModel.filterHelper.isEmpty(viewModel.jobSearch)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_reset_filters -> {
                viewModel.apply {
                    filterHelper.clearFilters()
                    jobSearch = filterHelper.defaultFilters()
                    sortOptionsLiveData.value = jobSearch.location ?: arrayListOf()
                    updateSelectedSortName()
                }
                // Rebuilds the menu so onCreateOptionsMenu checks the reset item's visibility
                // again against the new default jobSearch.
                invalidateOptionsMenu()
                true
            }

            android.R.id.home -> {
                handleBackPress()
                true
            }

            else -> {
                // Returning false leaves unhandled items to the default menu handling.
                false
            }
        }
    }
}
