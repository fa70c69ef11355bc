/*
 * Presents four sort options as a single-choice list and returns to the caller once one is chosen.
 * The options are built here from a key and a localized label and handed to
 * SortViewModel.selectSort. Each emission of sortOptionsLiveData builds a new
 * SingleSelectionAdapter, whose clicks report their position back through saveSelection. Both the
 * floating button and back navigation finish with RESULT_OK, but only the button calls
 * applyFilters first.
 */
package ro.cyvivan.app.modules.candidate.jobList.filters.view

import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import com.google.android.flexbox.FlexboxLayoutManager
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.FilterListBinding
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.ui.view.cv.SpacesItemDecoration
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.candidate.jobList.filters.viewModel.SortViewModel
import ro.cyvivan.app.modules.common.filters.adapter.SingleSelectionAdapter

class OrderByFilterActivity : BaseNavActivity() {

    private val viewModel: SortViewModel by viewModels()
    lateinit var binding: FilterListBinding
    lateinit var orderByAdapter: SingleSelectionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FilterListBinding.inflateOrderByFilter(layoutInflater)
        setContentView(binding.root)
        title = getString(R.string.order_by)
        // The list order is the display order, and the positions given to saveSelection index into
        // the list the view model emits.
        val orderOptions =
            arrayListOf(
                GeneralData(
                    "relevant",
                    getString(R.string.order_by_relevance)
                ),
                GeneralData(
                    "distance",
                    getString(R.string.order_by_distance)
                ),
                GeneralData(
                    "recent",
                    getString(R.string.order_by_recency)
                ),
                GeneralData(
                    "salary",
                    getString(R.string.header_menu_order_by_salary)
                )
            )
        viewModel.selectSort(orderOptions)

        binding.filterList.apply {
            layoutManager = FlexboxLayoutManager(this@OrderByFilterActivity)
            // 4dp spacing converted to pixels
            addItemDecoration(
                SpacesItemDecoration((4 * this@OrderByFilterActivity.resources.displayMetrics.density + 0.5f).toInt())
            )
            onFlingListener = null
            setHasFixedSize(false)
        }
        viewModel.sortOptionsLiveData.observe(this) {
            // A new adapter is created for every emission, so orderByAdapter is set only after the
            // first emission, and reading it earlier throws.
            orderByAdapter = SingleSelectionAdapter(it) { position ->
                viewModel.saveSelection(position)
            }
            // Replacing the adapter redraws the whole list.
            binding.filterList.adapter = orderByAdapter
        }
        binding.fabFilter.setSafeOnClickListener {
            viewModel.applyFilters()
            // The filter hub reloads the sort label only on RESULT_OK.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun handleBackPress() {
        // Back also returns RESULT_OK without calling applyFilters, so the caller reloads the sort
        // label either way.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showBottomNavbar(): Boolean = false
    override fun getToolbarMode(): Int = R.layout.toolbar

    companion object {
        const val DEFAULT_STATE = 0
    }
}
