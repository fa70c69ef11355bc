/*
 * Shows the career level filter list and lets the user clear it from the toolbar menu. onCreate
 * sets up the flexbox RecyclerView and passes each list from CareerLevelViewModel to a
 * CareerLevelFilterCallback built with 0. The floating button's click goes to one built with 1.
 * The menu's reset item shows only while viewModel.careerLevels is non-empty. Choosing reset
 * empties both the view model's list and its cvFilter, saves the filter, reloads the levels on a
 * background thread and rebuilds the menu.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.view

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
import ro.cyvivan.app.components.annotations.NoMissingInfoCheck
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.ui.view.cv.SpacesItemDecoration
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.common.filters.adapter.FilterChipAdapter
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.CareerLevelViewModel

@NoMissingInfoCheck
class CareerLevelFilterActivity : BaseNavActivity() {
    override fun isBottomNavEnabled(): Boolean = false

    val viewModel by viewModels<CareerLevelViewModel>()
    lateinit var binding: FilterListBinding
    /**
     * Set each time onCreateOptionsMenu runs; null before that.
     */
    private var optionsMenu: Menu? = null

    override fun getToolbarMode(): Int {
        return R.layout.toolbar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FilterListBinding.inflateGeneralFilter(layoutInflater)
        setContentView(binding.root)

        title = getString(R.string.jobs_careerlevel)

        val recyclerView = binding.filterList

        val layoutManager = FlexboxLayoutManager(this)
        recyclerView.layoutManager = layoutManager

        val spaceApply = (2 * resources.displayMetrics.density + 0.5f).toInt()
        recyclerView.addItemDecoration(SpacesItemDecoration(spaceApply))

        recyclerView.onFlingListener = null
        recyclerView.setHasFixedSize(false)

        viewModel.liveData.observe(this) { filters -> CareerLevelFilterCallback(this, 0).invoke(filters) }

        binding.fabFilter.setSafeOnClickListener {
            // Saves the chosen levels and closes with OK.
            CareerLevelFilterCallback(this, 1).invoke(it)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        optionsMenu = menu
        menuInflater.inflate(R.menu.cv_search, menu)
        // This check runs each time the menu is built, so after a reset, invalidateOptionsMenu
        // rebuilds the menu against the emptied list and hides the item.
        optionsMenu?.findItem(R.id.action_reset_filters)?.isVisible = !viewModel.careerLevels.isEmpty()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == R.id.action_reset_filters) {
            // Clear the selected career levels and persist the emptied filter
            val careerLevelViewModel = viewModel
            careerLevelViewModel.careerLevels = ArrayList()
            val cvFilter = careerLevelViewModel.cvFilter
            cvFilter.careerLevels = ArrayList()
            careerLevelViewModel.filterHelper.saveFilters(cvFilter)
            // The reload runs on Dispatchers.IO in viewModelScope, so it is cancelled if the view
            // model is cleared; invalidateOptionsMenu below does not wait for it.
            careerLevelViewModel.viewModelScope.launch(Dispatchers.IO) {
                careerLevelViewModel.loadCareerLevels()
            }
            invalidateOptionsMenu()

            return true
        } else if (id == android.R.id.home) {
            handleBackPress()
            return true
        }

        // Returns false for any other item, which leaves that item unhandled here.
        return false
    }

    lateinit var careerListAdapter: FilterChipAdapter

}
