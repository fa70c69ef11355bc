/*
 * Shows a filter list backed by LastActivityViewModel. onCreate inflates the general filter layout
 * and lays the RecyclerView out with flexbox wrapping and small gaps. It then hands every list the
 * view model emits to a new ActiveInFilterCallback built with 0, and hands the floating button's
 * click to one built with 1. Going back finishes the screen with RESULT_OK.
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
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.common.filters.adapter.SingleSelectionAdapter
import ro.cyvivan.app.modules.company.resumeListFilter.viewModel.LastActivityViewModel

@NoMissingInfoCheck
class ActiveInFilterActivity : BaseNavActivity() {

    override fun isBottomNavEnabled(): Boolean = false

    val viewModel by viewModels<LastActivityViewModel>()


    lateinit var binding: FilterListBinding
    override fun getToolbarMode(): Int {
        return R.layout.toolbar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FilterListBinding.inflateGeneralFilter(layoutInflater)
        setContentView(binding.root)

        title = getString(R.string.resume_filter_label_active)

        val recyclerView = binding.filterList

        val layoutManager = FlexboxLayoutManager(this)
        recyclerView.layoutManager = layoutManager

        // Converts 2 dp to pixels, rounded to the nearest pixel: at density 2.75, 2 * 2.75 + 0.5 =
        // 6.0, which gives 6 px.
        val spaceApply = (2 * resources.displayMetrics.density + 0.5f).toInt()
        recyclerView.addItemDecoration(SpacesItemDecoration(spaceApply))

        recyclerView.onFlingListener = null
        recyclerView.setHasFixedSize(false)

        // observe(this) ties delivery to this activity's lifecycle, so updates stop once it is
        // destroyed.
        viewModel.liveData.observe(this) { filters -> ActiveInFilterCallback(this, 0).invoke(filters) }

        binding.fabFilter.setSafeOnClickListener {
            ActiveInFilterCallback(this, 1).invoke(it)
        }
    }

    /**
     * lateinit: reading it before anything assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var activeInListAdapter: SingleSelectionAdapter

    override fun handleBackPress() {
        setResult(Activity.RESULT_OK)
        finish()
    }

}
