package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.screen.NoResultsContent
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.JobListViewModel
import ro.cyvivan.app.modules.candidate.jobList.helper.JobListType

/**
 * Subclasses must implement loadJobs. The view model factories throw unless they are overridden,
 * so a subclass that uses bulkViewModel or sharedViewModel must override the matching factory.
 */
abstract class BaseJobsActivity : BaseNavActivity() {
    /**
     * Lazy, so createViewModel runs on first access rather than during construction. A factory
     * that is not overridden throws UnsupportedOperationException at that first access.
     */
    protected val bulkViewModel: JobListViewModel by lazy { createViewModel() }
    protected val sharedViewModel: JobListViewModel by lazy { createSharedViewModel() }
    protected open fun createSharedViewModel(): JobListViewModel {
        throw UnsupportedOperationException("Use JobsAllActivity for shared view model")
    }

    protected open fun createViewModel(): JobListViewModel {
        throw UnsupportedOperationException("Use JobsAllActivity for view model")
    }

    init {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        }
    }

    /**
     * This property initializer runs during construction, which is before the STARTED state that
     * registerForActivityResult requires. The result goes to onJobDetailResult.
     */
    val jobDetailLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onJobDetailResult)

    val purchaseLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ActivityContentLambda(this, 1).invoke()
        }
        // Runs after setContent, so the composition exists before loading starts.
        loadJobs()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent() returning the latest intent, so later reads see its extras.
        setIntent(intent)
    }

    protected abstract fun loadJobs()

    /** The job detail screen closed; the list screens reload on a change. */
    protected open fun onJobDetailResult(result: ActivityResult) {}

    protected open fun onNoResultsMainActionClicked() {}

    protected open fun onNoResultsSecondaryActionClicked() {}

    @Composable
    fun NoResultsScreen(modifier: Modifier, jobDataListType: JobListType) {
            NoResultsContent(
                modifier = modifier,
                jobDataListType = jobDataListType,
                onPrimaryClick = ::onNoResultsMainActionClicked,
                onSecondaryClick = ::onNoResultsSecondaryActionClicked
            )

    }
}
