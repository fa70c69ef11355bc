package ro.cyvivan.app.modules.candidate.jobList.view

import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityBulkApplySimilarJobsBinding
import ro.cyvivan.androidapp.databinding.ToolbarBulkApplyBinding
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.extensions.toast
import ro.cyvivan.app.components.ui.view.cv.SpacesItemDecoration
import ro.cyvivan.app.modules.BaseActivity
import ro.cyvivan.app.modules.candidate.jobList.adapter.JobListAdapter
import ro.cyvivan.app.modules.candidate.jobList.viewmodel.BulkApplyLoader
import ro.cyvivan.app.modules.candidate.jobList.viewmodel.BulkApplyViewModel
import ro.cyvivan.components.network.apiclient.ApiError
import ro.cyvivan.components.network.apiclient.ApiResponse

/**
 * Activity for displaying and managing bulk job application
 */
class BulkApplyJobDataListActivity : BaseActivity() {

    lateinit var binding: ActivityBulkApplySimilarJobsBinding
    private lateinit var toolbarBinding: ToolbarBulkApplyBinding

    lateinit var jobListAdapter: JobListAdapter

    // ViewModel instance to handle bulk apply data
    val viewModel: BulkApplyViewModel by viewModels()

    /**
     * Initializes the activity and required components
     * @param savedInstanceState Bundle containing the activity's previously saved state
     */
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBulkApplySimilarJobsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Initialize and set up adapter and spacing for job list
        jobListAdapter = JobListAdapter().apply {
            listener = { job -> viewModel.toggleJobSelection(job) }
        }
        val spacingDp = 2
        // Converts dp to pixels with rounding. For example, 2 dp at density 2.75 gives 5.5 + 0.5,
        // which truncates to 6 px.
        val spacing = (spacingDp * resources.displayMetrics.density + 0.5f).toInt()
        binding.rvSimilarJobs.adapter = jobListAdapter
        binding.rvSimilarJobs.addItemDecoration(SpacesItemDecoration(spacing))
        // Removes any fling listener from the list.
        binding.rvSimilarJobs.onFlingListener = null

        // Initialize toolbar with bulk apply specific controls
        toolbarBinding = ToolbarBulkApplyBinding.inflate(layoutInflater).also {
            supportActionBar?.apply {
                elevation = 0f
                setDisplayShowCustomEnabled(true)
                setCustomView(
                    it.root, ActionBar.LayoutParams(
                        ActionBar.LayoutParams.MATCH_PARENT,
                        ActionBar.LayoutParams.WRAP_CONTENT
                    )
                )
                // Restores the select-all checkbox from the view model so it survives recreation.
                it.toolbarTitle.isChecked = viewModel.isAllJobsSelected
                it.toolbarTitle.setSafeOnClickListener {
                    // Reads the checked state when clicked, not at setup, so select-all follows
                    // the box's current value.
                    viewModel.selectAllJobs(toolbarBinding.toolbarTitle.isChecked)
                }
            }
        }

        // Set up initial data and observers
        viewModel.also {
            // A missing extra becomes an empty string rather than null.
            it.jobSlug = intent.getStringExtra("job_slug") ?: ""
            it.rId = intent.getStringExtra("R_ID") ?: ""
            // Resets the retained response, because the view model outlives recreation. Otherwise
            // a stale Success or Error would be replayed to the new observer, and Success would
            // finish the screen again.
            it.apiResponse.value = ApiResponse()

            // Runs on every onCreate, including recreation. The job is tied to the view model's
            // scope, not to the activity.
            it.viewModelScope.launch(Dispatchers.IO) {
                BulkApplyLoader.load(viewModel)
            }

            // Observe different data states from ViewModel
            it.selectedCount.observe(this) { count ->
                binding.fabBulkApply.isEnabled = count > 0
            }
            it.similarJobs.observe(this) { jobs ->
                jobListAdapter.submitList(jobs)
            }
            it.apiResponse.observe(this) { response ->
                binding.fabBulkApply.hide()
                when (response) {
                    is ApiResponse.Loading -> {
                        showLoader()
                    }
                    is ApiResponse.Success -> {
                        toast(getString(R.string.msg_bulk_apply_success))
                        finish()
                    }
                    is ApiResponse.Error -> {
                        hideLoader()
                        binding.fabBulkApply.show()
                        showError(response.error)
                    }
                    else -> {
                        binding.fabBulkApply.show()
                    }
                }
            }
        }

        // Set up bulk apply action
        binding.fabBulkApply.setSafeOnClickListener { viewModel.applyToSelectedJobs() }
    }

    /**
     * Displays error message to the user
     * @param error ApiError object containing error details
     */
    fun showError(error: ApiError?) {
        // Falls back to the generic message when the error is null or has no first message.
        toast(
            if (error?.firstErrorMessage.isNullOrEmpty())
                getString(R.string.msg_something_wrong)
            else
                error?.firstErrorMessage
        )
    }

    /**
     * Gets the layout resource ID for the toolbar
     * @return Layout resource ID
     */
    override fun getToolbarLayoutRes(): Int {
        return R.layout.toolbar
    }

    /**
     * Determines if pull-to-refresh is enabled
     * @return Boolean indicating pull-to-refresh capability
     */
    override fun isRefreshable(): Boolean {
        return false
    }
}
