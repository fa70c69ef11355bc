/*
 * Shows the sort options for a CV list and closes on the floating button or on back. onCreate
 * builds the option list from the is_applicant_search extra and lets SortSelectionViewModel mark
 * the current choice. It then sets up the flexbox RecyclerView. Each list the view model emits
 * goes to a CvSortCallback built with 0, and the button's click goes to one built with 1.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.view

import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels

import com.google.android.flexbox.FlexboxLayoutManager

import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.FilterListBinding
import ro.cyvivan.app.components.annotations.NoMissingInfoCheck
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.ui.view.cv.SpacesItemDecoration
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.common.filters.adapter.SingleSelectionAdapter
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.SortSelectionViewModel

@NoMissingInfoCheck
class CvSortActivity : BaseNavActivity() {

    override fun isBottomNavEnabled(): Boolean = false

    val viewModel by viewModels<SortSelectionViewModel>()

    lateinit var binding: FilterListBinding
    override fun getToolbarMode(): Int {
        return R.layout.toolbar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FilterListBinding.inflateGeneralFilter(layoutInflater)
        setContentView(binding.root)

        title = getString(R.string.select)

        // A missing extra counts as false, which leaves the application-date option out.
        isApplicantSearch = intent.getBooleanExtra("is_applicant_search", false)

        // Each option pairs a fixed key with its label from resources. With the extra set, the
        // order is relevant, distance, active, last-activity. Without it there are three options,
        // and last-activity still comes last.
        val items = arrayListOf(
            GeneralData(
                "relevant",
                getString(R.string.order_by_relevance)
            ),

            GeneralData(
                "distance",
                getString(R.string.order_by_distance)
            ),
        )
        if (isApplicantSearch) {
            items.add(
                GeneralData(
                    "active",
                    getString(R.string.header_sort_by_application_date)
                )
            )
        }

        items.add(
            GeneralData(
                "last-activity",
                getString(R.string.cv_detail_last_activity)
            )
        )

        // Called only once the list is complete, so the conditional option can be marked as well.
        viewModel.markSelected(items)

        val recyclerView = binding.filterList

        val layoutManager = FlexboxLayoutManager(this)
        recyclerView.layoutManager = layoutManager

        val spaceApply = (2 * resources.displayMetrics.density + 0.5f).toInt()
        recyclerView.addItemDecoration(SpacesItemDecoration(spaceApply))

        recyclerView.onFlingListener = null
        recyclerView.setHasFixedSize(false)

        viewModel.liveData.observe(this) { filters -> CvSortCallback(this, 0).invoke(filters) }

        binding.fabFilter.setSafeOnClickListener {
            CvSortCallback(this, 1).invoke(it)
        }

    }

    override fun handleBackPress() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Starts false when the activity is constructed and is set from the intent only in onCreate.
     */
    private var isApplicantSearch: Boolean = false
    lateinit var sortListAdapter: SingleSelectionAdapter
}
