/*
 * Screen where the candidate picks benefit filters from a wrapping chip list. Benefits arrive
 * through the view model's live data into the adapter, and chip taps flip selection on the items.
 * The action button collects the selected items, stores them through the view model and closes
 * with RESULT_OK. The reset menu item clears benefits in the view model and in the saved filters,
 * saves them and starts a new job search off the main thread.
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
import ro.cyvivan.app.entity.Benefit
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.candidate.jobList.filters.adapter.BenefitFilterAdapter
import ro.cyvivan.app.modules.candidate.jobList.filters.viewModel.BenefitsViewModel

class BenefitFilterActivity : BaseNavActivity() {

    override fun getToolbarMode(): Int = R.layout.toolbar
    override fun isBottomNavEnabled(): Boolean = false
    private lateinit var binding: FilterListBinding

    lateinit var benefitListAdapter: BenefitFilterAdapter

    val viewModel: BenefitsViewModel by viewModels()

    private var optionsMenu: Menu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FilterListBinding.inflateGeneralFilter(layoutInflater)
        val view = binding.root
        setContentView(view)
        setTitle(getString(R.string.global_filter_benefits))

        val manager = FlexboxLayoutManager(this)

        // The listener rebinds only the reported position, so the tapped chip is redrawn from its
        // item's current selected flag.
        benefitListAdapter = BenefitFilterAdapter().apply {
            setListener { position, _ ->
                benefitListAdapter.notifyItemChanged(position)
            }
        }

        binding.filterList.apply {
            adapter = benefitListAdapter
            layoutManager = manager
            // Converts 2dp to pixels, rounding by adding 0.5 before truncating: density 2.625
            // gives 5.25 + 0.5 = 5.75, so 5 pixels.
            addItemDecoration(
                SpacesItemDecoration(
                    (2 * this@BenefitFilterActivity.resources.displayMetrics.density + 0.5f).toInt()
                )
            )
            onFlingListener = null
            setHasFixedSize(false)
        }

        viewModel.benefitsLiveData.observe(this) { benefits ->
            benefitListAdapter.submitList(benefits)
        }

        binding.fabFilter.setSafeOnClickListener {
            // Selection lives on the item objects, so the adapter's current list is the source;
            // filterIsInstance drops items of other types.
            val selectedBenefits = benefitListAdapter.getList().filterIsInstance<Benefit>().filter { it.selected }

            viewModel.setBenefitFilters(ArrayList(selectedBenefits))
            // The filter hub reloads the row only on RESULT_OK.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        optionsMenu = menu
        menuInflater.inflate(R.menu.cv_search, optionsMenu)
        // Reset shows only while the view model holds at least one benefit; invalidateOptionsMenu
        // after a reset runs this again and hides it.
        optionsMenu?.findItem(R.id.action_reset_filters)?.isVisible = viewModel.benefits.isNotEmpty()
        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.action_reset_filters) {
            viewModel.run {
                benefits = ArrayList()
                val updatedSearch = savedFilters
                updatedSearch.benefits = ArrayList()
                filterHelper.saveFilters(updatedSearch)
                // The search runs on the IO dispatcher in the view model's scope, so it does not
                // block the main thread.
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
