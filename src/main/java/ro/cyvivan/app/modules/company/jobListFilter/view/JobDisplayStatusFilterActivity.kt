/*
 * Offers a status filter with three choices, all, active and inactive, each keyed by its FilterBy
 * type. The choices are handed to the view model and shown in a wrapping flexbox RecyclerView. The
 * items observer does nothing, so the list itself is not driven from here. Tapping the floating
 * button ends the screen with RESULT_OK and no data intent, which the caller's status launcher
 * receives.
 */
package ro.cyvivan.app.modules.company.jobListFilter.view

import android.os.Bundle
import androidx.activity.viewModels
import com.google.android.flexbox.FlexboxLayoutManager
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.JobDisplayStatusBinding
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.helpers.FilterBy
import ro.cyvivan.app.components.ui.view.cv.SpacesItemDecoration
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.BaseActivity
import androidx.lifecycle.Observer
import ro.cyvivan.app.modules.common.filters.adapter.FilterAdapter
import ro.cyvivan.app.modules.company.jobListFilter.viewModel.JobDisplayStatusViewModel

class JobDisplayStatusFilterActivity : BaseActivity() {
    lateinit var binding: JobDisplayStatusBinding
    private val layoutId = R.layout.toolbar

    private val viewModel by viewModels<JobDisplayStatusViewModel>()


    lateinit var filterAdapter: FilterAdapter

    override fun finishWithResult() {
        setResult(RESULT_OK)
        finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = JobDisplayStatusBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = getString(R.string.select)

        arrayListOf(
            GeneralData(FilterBy.ALL.type, getString(R.string.agents_status_label_all)),
            GeneralData(FilterBy.ACTIVE.type, getString(R.string.global_label_active)),
            GeneralData(FilterBy.PASSIVE.type, getString(R.string.global_label_inactive))
        ).apply {
            viewModel.setItems(this)


        }
        // This converts 2 dp to pixels, rounding by adding 0.5 before truncating. At density 3.0
        // it gives 6.5, which truncates to 6 px.
        val itemDecoration = SpacesItemDecoration(
            (2 * resources.displayMetrics.density + 0.5f).toInt()
        )
        binding.recyclerView.apply {
            layoutManager = FlexboxLayoutManager(this@JobDisplayStatusFilterActivity)
            addItemDecoration(itemDecoration)
            // Clearing the fling listener leaves flings to the layout manager's default scrolling.
            onFlingListener = null
            setHasFixedSize(false)

        }

        viewModel.items.observe(this, Observer {
        })
        binding.fabFilter.setSafeOnClickListener {
            // Closing here reports RESULT_OK through finishWithResult.
            finishWithResult()
        }


    }

    /**
     * BaseActivity inflates this toolbar layout.
     */
    override fun getToolbarLayoutRes(): Int {
        return layoutId
    }

    /**
     * This hides the toolbar's home/up button, so the screen closes only through the floating
     * button or back.
     */
    override fun isHomeEnabled(): Boolean {
        return false
    }
}
