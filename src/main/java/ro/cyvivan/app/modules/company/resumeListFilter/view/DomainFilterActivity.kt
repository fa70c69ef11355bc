/*
 * Shows the domain filter as a wrapped list of chips and saves the selection. onCreate lays out
 * the list and passes every value from the view model's liveData to DomainFilterCallback with code
 * 0. The filter button sends its click to the same callback with code 1. The toolbar's reset item
 * shows only while the view model holds domains. Resetting empties them, stores the empty list in
 * the saved filters, reloads on the IO dispatcher and rebuilds the menu so the item hides again.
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
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.DomainViewModel

/**
 * Screen responsible for domain filtering.
 */
@NoMissingInfoCheck
class DomainFilterActivity : BaseNavActivity() {
    private var menu: Menu? = null

    // ViewModel related
    val viewModel by viewModels<DomainViewModel>()
    lateinit var domainListAdapter: FilterChipAdapter

    // View Binding
    lateinit var binding: FilterListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set up view binding and content view
        binding = FilterListBinding.inflateGeneralFilter(layoutInflater)
        setContentView(binding.root)

        // Set title
        title = getString(R.string.cv_job_domain)

        // Set up RecyclerView layout manager; spacing is 2dp converted to pixels
        val layoutManager = FlexboxLayoutManager(this)
        // A density of 2.75 gives 5.5 + 0.5 = 6 pixels, and 1.5 gives 3.5, cut to 3; adding 0.5
        // before truncating rounds to the nearest pixel.
        val itemDecoration = SpacesItemDecoration((2 * resources.displayMetrics.density + 0.5f).toInt())

        // Apply layout manager and item decoration to RecyclerView
        binding.filterList.layoutManager = layoutManager
        binding.filterList.addItemDecoration(itemDecoration)
        // With no fling listener, flings use the RecyclerView's own scrolling; the size is not
        // fixed because adapter changes can change the list's size.
        binding.filterList.onFlingListener = null
        binding.filterList.setHasFixedSize(false)

        with(viewModel) {
            // The observer is tied to this activity's lifecycle, and a new callback object is
            // built for each emitted value.
            liveData.observe(this@DomainFilterActivity) { DomainFilterCallback(this@DomainFilterActivity, 0).invoke(it) }
        }

        binding.fabFilter.setSafeOnClickListener {
            // Saves the chosen domains and closes with OK.
            DomainFilterCallback(this, 1).invoke(it)
        }
    }

    override fun isBottomNavEnabled(): Boolean {
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        this.menu = menu
        menuInflater.inflate(R.menu.cv_search, this.menu)

        // This runs again after every invalidateOptionsMenu call, so the reset item tracks the
        // current domains.
        this.menu?.findItem(R.id.action_reset_filters)?.isVisible = viewModel.domains.isNotEmpty()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_reset_filters -> with(viewModel) {
                // Inside with(savedFilters) the bare name domains binds to the saved filters, not
                // the view model, so the new empty list is first copied into list; both then refer
                // to the same list instance when it is saved.
                domains = ArrayList()

                val list = domains
                with(savedFilters) {
                    domains = list
                    filterHelper.saveFilters(this)
                }

                // The reload runs on the IO dispatcher and is not awaited; the menu is invalidated
                // at once.
                viewModelScope.launch(Dispatchers.IO) {
                    viewModel.reload(true)
                }

                invalidateOptionsMenu()
                return true
            }
            android.R.id.home -> {
                handleBackPress()
                return true
            }
        }
        // Items other than reset and home are not consumed here.
        return false
    }

    override fun getToolbarMode(): Int = R.layout.toolbar
}
