/*
 * Shows the three job sort orders in a wrapping list whose adapter is rebuilt on each
 * sortOptionsLiveData emission. It closes with RESULT_OK from both its button and back, so
 * MyJobsFilterActivity rereads the selected sort name after either.
 */
package ro.cyvivan.app.modules.company.myJobsFilter.view

import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import com.google.android.flexbox.FlexboxLayoutManager
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.FilterListBinding
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.helpers.CompanyJobSort
import ro.cyvivan.app.components.ui.view.cv.SpacesItemDecoration
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.common.filters.adapter.SingleSelectionAdapter
import ro.cyvivan.app.modules.company.myJobsFilter.viewModel.SortOptionsViewModel

class SortFilterActivity : BaseNavActivity() {

    val viewModel: SortOptionsViewModel by viewModels()

    lateinit var sortListAdapter: SingleSelectionAdapter

    lateinit var binding: FilterListBinding

    override fun getToolbarMode(): Int = R.layout.toolbar

    override fun isBottomNavEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FilterListBinding.inflateOrderByFilter(layoutInflater)
        setContentView(binding.root)

        title = getString(R.string.order_by)
        // These are kept in the same order as the list MyJobsFilterActivity builds, and they are
        // passed to the view model for the observer below to render.
        val locationDataList = arrayListOf(
            GeneralData(CompanyJobSort.CREATION_DATE.type, getString(R.string.header_menu_order_by_creation_date)),
            GeneralData(CompanyJobSort.ACTIVATION_DATE.type, getString(R.string.order_by_recency)),
            GeneralData(CompanyJobSort.LAST_ACTIVITY.type, getString(R.string.header_menu_order_by_last_activity))
        )
        viewModel.updateSortOptions(locationDataList)

        binding.filterList.apply {
            layoutManager = FlexboxLayoutManager(this@SortFilterActivity)

            // Converts 4 dp to pixels, rounded to the nearest pixel. At density 2.0 it is 8.0 +
            // 0.5 = 8.5, truncated to 8 px; at density 2.625 it is 10.5 + 0.5 = 11 px.
            val itemDecor = (4 * resources.displayMetrics.density + 0.5f).toInt()
            addItemDecoration(SpacesItemDecoration(itemDecor))

            // Clears any fling listener so flings use RecyclerView's default scrolling. Fixed size
            // is off because the wrapping layout's size depends on its items.
            onFlingListener = null
            setHasFixedSize(false)
        }

        viewModel.run {
            // Each emission builds a new adapter (SortFilterActivityCallback kind 0), so any selection
            // held by the previous adapter is dropped; a tap saves the tapped order.
            sortOptionsLiveData.observe(this@SortFilterActivity) {
                SortFilterActivityCallback(this@SortFilterActivity, 0).invoke(it)
            }
        }

        binding.fabFilter.setSafeOnClickListener {
            setResult(Activity.RESULT_OK)
            handleBackPress()
        }
    }

    /**
     * Reports RESULT_OK even when nothing was tapped, since a choice is saved at tap time. The
     * button above also calls this, so its own setResult is repeated here.
     */
    override fun handleBackPress() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
