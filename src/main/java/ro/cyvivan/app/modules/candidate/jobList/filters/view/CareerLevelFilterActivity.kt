/*
 * Screen where the candidate picks career levels as filter chips in a wrapping layout. The view
 * model's live data fills the adapter, and taps toggle the selected flag on each GeneralData item.
 * The action button passes the selected levels to the view model and finishes with RESULT_OK. The
 * reset menu item empties the career levels, saves the cleared filters and reruns the job search
 * on the IO dispatcher.
 */
package ro.cyvivan.app.modules.candidate.jobList.filters.view

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.google.android.flexbox.FlexboxLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.FilterListBinding
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.ui.view.cv.SpacesItemDecoration
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.candidate.jobList.filters.viewModel.CareerLevelsViewModel
import ro.cyvivan.app.modules.common.filters.adapter.FilterChipAdapter

class CareerLevelFilterActivity : BaseNavActivity() {

    override fun isBottomNavEnabled(): Boolean = false

    override fun getToolbarMode(): Int = R.layout.toolbar
    private lateinit var binding: FilterListBinding

    val viewModel: CareerLevelsViewModel by viewModels()
    lateinit var careerListAdapter: FilterChipAdapter

    private var optionsMenu: Menu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FilterListBinding.inflateGeneralFilter(layoutInflater)
        val view = binding.root
        setContentView(view)
        setTitle(getString(R.string.jobs_careerlevel))

        val manager = FlexboxLayoutManager(this)

        // A reported position triggers notifyItemChanged, so only that chip is rebound from its
        // item.
        careerListAdapter = FilterChipAdapter().apply {
            setListener { position, _ ->
                careerListAdapter.notifyItemChanged(position)
            }
        }

        binding.filterList.apply {
            adapter = careerListAdapter
            layoutManager = manager
            // The gap is 2dp in pixels, rounded: at density 3, 2 * 3 + 0.5 = 6.5 truncates to 6.
            addItemDecoration(
                SpacesItemDecoration(
                    (2 * this@CareerLevelFilterActivity.resources.displayMetrics.density + 0.5f).toInt()
                )
            )
            onFlingListener = null
            setHasFixedSize(false)
        }

        viewModel.careerLevelsLiveData.observe(this) { benefits ->
            careerListAdapter.submitList(benefits)
        }

        binding.fabFilter.setSafeOnClickListener {
            // Reads the chosen levels straight from the adapter's list, where chip taps have set
            // the selected flag; entries that are not GeneralData are skipped.
            val selectedCareerLevels = careerListAdapter.getList().filterIsInstance<GeneralData>().filter { it.selected == true }

            viewModel.setCareerLevelFilters(selectedCareerLevels as ArrayList<GeneralData>)
            // The filter hub reloads the row only on RESULT_OK.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        optionsMenu = menu
        menuInflater.inflate(R.menu.cv_search, optionsMenu)
        // Reset is visible only when at least one career level is held; after a reset,
        // invalidateOptionsMenu rebuilds the menu and hides it.
        optionsMenu?.findItem(R.id.action_reset_filters)?.isVisible = viewModel.careerLevels.isNotEmpty()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.action_reset_filters) {
            viewModel.run {
                careerLevels = ArrayList()
                // Reset order: clear the view model's list, clear careerLevels in the saved
                // filters, persist them, then search with savedFilters on a background coroutine.
                val updatedSearch = savedFilters
                updatedSearch.careerLevels = ArrayList()
                filterHelper.saveFilters(updatedSearch)
                viewModelScope.launch(Dispatchers.IO) {
                    postJobSearch(savedFilters)
                }
            }
            invalidateOptionsMenu()

            return true
        }

        if (item.itemId == android.R.id.home) {
            handleBackPress()
            return true
        }
        return false
    }
}
