/*
 * Presents a filter screen with a location section and a status section. Tapping a section reports
 * its type to the view model, which emits an event on its location or status LiveData. The
 * observers launch either the location picker intent or JobDisplayStatusFilterActivity. Each
 * picker's result comes back through a launcher that tags it with the matching JobListFilterType
 * before passing it to viewModel.resultCallback. The floating button just finishes the screen.
 */
package ro.cyvivan.app.modules.company.jobListFilter.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.viewbinding.ViewBindings
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.EmployerFilterBinding
import ro.cyvivan.androidapp.databinding.FilterSectionBinding
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.modules.BaseActivity
import ro.cyvivan.app.modules.common.phoneDialog.view.CallbackObserver
import ro.cyvivan.app.modules.company.jobListFilter.viewModel.JobListFilterViewModel

class JobListFilterActivity : BaseActivity() {
    lateinit var binding: EmployerFilterBinding
    private val layoutId = R.layout.toolbar

    private val viewModel by viewModels<JobListFilterViewModel>()
    /**
     * Launchers must be registered before the activity is started, so they are created at
     * construction. The type tag lets one resultCallback handle both pickers.
     */
    private val filterLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        {
            viewModel.resultCallback(it, JobListFilterType.LOCATION)
        }
    )
    private val statusLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        {
            viewModel.resultCallback(it, JobListFilterType.STATUS)
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated and bound by hand. Each required child is looked up, and a
        // NullPointerException naming the missing resource is thrown if one is absent.
        val view = layoutInflater.inflate(R.layout.activity_job_list_filter, null, false)
        val fabFilter = ViewBindings.findChildViewById<ExtendedFloatingActionButton>(view, R.id.fab_filter)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.fab_filter))
        val locationView = ViewBindings.findChildViewById<View>(view, R.id.location)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.location))
        val location = FilterSectionBinding.bind(locationView)
        val statusView = ViewBindings.findChildViewById<View>(view, R.id.status)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.status))
        val status = FilterSectionBinding.bind(statusView)
        // The root is cast to FrameLayout, so a layout with a different root type would throw
        // ClassCastException here.
        binding = EmployerFilterBinding(view as FrameLayout, fabFilter, location, status, 3)
        setContentView(binding.root)
        title = getString(R.string.header_menu_filter)
        binding.status.title.text = getString(R.string.company_job_filters_label_filter_title)
        binding.location.title.text = getString(R.string.cv_location)
        // Only LaunchMapSelection triggers an action; any other emitted value is ignored.
        viewModel.location.observe(
            this,
            CallbackObserver(
                {
                    when (it) {
                        is LaunchMapSelection -> {
                            filterLauncher.launch(
                                ro.cyvivan.app.components.helpers.Utils.getLocationFilterIntent(
                                    this
                                )
                            )
                        }
                    }

                }, 10
            )
        )
        // Only LaunchDisplaySelection starts the status screen; other values pass through without
        // effect.
        viewModel.status.observe(
            this,
            CallbackObserver(
                {
                    when (it) {
                        is LaunchDisplaySelection -> {
                            statusLauncher.launch(
                                Intent(
                                    this,
                                    JobDisplayStatusFilterActivity::class.java
                                )
                            )
                        }

                    }

                }, 10
            )
        )
        // Section taps go through the view model rather than launching directly, so launching
        // stays tied to the observed events.
        binding.status.apply {
            root.setSafeOnClickListener { viewModel.onFilterSelected(JobListFilterType.STATUS) }
        }
        binding.location.apply {
            root.setSafeOnClickListener { viewModel.onFilterSelected(JobListFilterType.LOCATION) }
        }
        // No result is set, so whoever started this screen receives the default RESULT_CANCELED.
        binding.fabFilter.setSafeOnClickListener {
            finish()
        }

    }

    override fun getToolbarLayoutRes(): Int {
        return layoutId
    }

    override fun isHomeEnabled(): Boolean {
        return false
    }

    companion object {
        /** The keys under which the pickers hand back the chosen cities and order. */
        const val OPTION_LOCATION = "location"
        const val OPTION_SORT = "sort"
    }
}
