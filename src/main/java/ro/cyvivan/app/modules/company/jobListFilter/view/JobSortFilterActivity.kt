/*
 * Shows three fixed job sort options and returns the chosen one as the sort filter. The options go
 * into the view model, whose items LiveData builds the adapter. A tap passes the item position to
 * applyFilter, and the button returns getSelectedSort through result with OPTION_SORT.
 */
package ro.cyvivan.app.modules.company.jobListFilter.view

import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import com.google.android.flexbox.FlexboxLayoutManager
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.JobDisplayStatusBinding
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.helpers.CompanyJobSort
import ro.cyvivan.app.components.ui.view.cv.SpacesItemDecoration
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.BaseActivity
import ro.cyvivan.app.modules.common.filters.adapter.FilterAdapter
import ro.cyvivan.app.modules.company.jobListFilter.viewModel.SortFilterViewModel

class JobSortFilterActivity : BaseActivity() {
    private val viewModel : SortFilterViewModel by viewModels()
    private lateinit var binding: JobDisplayStatusBinding
    private lateinit var sortAdapter: FilterAdapter
    override val toolbarLayoutId: Int = R.layout.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = JobDisplayStatusBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(getString(R.string.order_by))
        // List order sets the positions that the adapter passes to applyFilter: creation date is
        // 0, activation date is 1 and last activity is 2.
        val displayStatus = arrayListOf(
            GeneralData(CompanyJobSort.CREATION_DATE.type,getString(R.string.header_menu_order_by_creation_date)),
            GeneralData(CompanyJobSort.ACTIVATION_DATE.type, getString(R.string.order_by_recency)),
            GeneralData(CompanyJobSort.LAST_ACTIVITY.type,getString(R.string.header_menu_order_by_last_activity))
        )
        viewModel.setItems(displayStatus)

        // Spacing is rounded to pixels: at density 3.0, 2 * 3.0 + 0.5 = 6.5, and toInt gives 6 px.
        binding.rvLocation.run {
            layoutManager = FlexboxLayoutManager(this@JobSortFilterActivity)
            // 2dp converted to pixels
            addItemDecoration(SpacesItemDecoration((2 * this@JobSortFilterActivity.resources.displayMetrics.density + 0.5f).toInt()))
            onFlingListener = null
            setHasFixedSize(false)
        }
        // Each emission builds a fresh adapter and replaces the old one. The callback ignores its
        // first argument and forwards only the position.
        viewModel.items.observe(this) {
            sortAdapter = FilterAdapter(it,0,false, {
                    _, i ->  viewModel.applyFilter(i)
            })
            binding.rvLocation.adapter = sortAdapter
        }

        binding.fabFilter.setSafeOnClickListener {
            result(JobListFilterActivity.OPTION_SORT,viewModel.getSelectedSort())
        }
    }
    /**
     * Back navigation finishes with RESULT_OK but no data Intent, so the caller gets success
     * without a sort value.
     */
    override fun onNavigationBack() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun isFeatureEnabled(): Boolean = false
}
