package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity

import android.content.Intent
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.update
import ro.cyvivan.app.components.compose.util.SnackbarAction
import ro.cyvivan.app.components.compose.util.SnackbarController
import ro.cyvivan.app.components.compose.util.SnackbarEvent
import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.modules.candidate.jobDetail.view.CandidateJobDetailActivity
import ro.cyvivan.app.modules.common.settings.view.ui.PersonalInformationActivity
import ro.cyvivan.components.network.api.JobsApiClient
import timber.log.Timber
import androidx.lifecycle.viewModelScope
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.event.trackingMicroservice.TrackEventAction
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.PagedJobListViewModel
import ro.cyvivan.app.modules.candidate.jobList.filters.view.JobDataFilterActivity
import ro.cyvivan.app.modules.candidate.jobList.helper.JobActionHelper
import androidx.lifecycle.ViewModelProvider
import ro.cyvivan.app.components.helpers.filters.CandidateJobFilterHelper
import ro.cyvivan.app.entity.candidate.JobSearch
import androidx.activity.result.ActivityResult
import ro.cyvivan.app.modules.candidate.jobList.helper.JobListType
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.AiInterviewLoader
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.JobSearchPageLoader
import ro.cyvivan.app.modules.common.bia.view.BiaChatActivity
import ro.cyvivan.app.modules.common.billing.helper.BillingManager
import ro.cyvivan.app.modules.candidate.jobList.actions.view.CandidateJobDataActionsActivity
import ro.cyvivan.app.modules.common.keywordSearch.presentation.viewModel.KeywordSearchViewModel

/**
 * Shared base for job list screens. Subclasses supply the view model that every list action here
 * goes through.
 */
abstract class BaseJobListActivity : BaseJobsActivity() {

    abstract fun getViewModel(): PagedJobListViewModel

    val searchViewModel: KeywordSearchViewModel by viewModels()

    val filterHelperLazy = lazy { CandidateJobFilterHelper(dataStoreManager) }

    val jobActionHelperLazy = lazy { JobActionHelper(this) }

    val jobActionHelper: JobActionHelper get() = jobActionHelperLazy.value

    /** The card actions' helper as the list's content reads it (jobActionHelperLazy). */
    val viewModelLazy: Lazy<Any> get() = jobActionHelperLazy

    /** Whether the list shows the Bestie card: the user's career chat is going on. */
    val dialogState: State<Boolean> get() = getViewModel().activeCareerChat

    /** Whether the keyword search shows over the list (its search bar sets it). */
    val visibilityState = mutableStateOf(false)


    /** FreshJobsActivity shows the keyword search bar; the other lists show the plain toolbar. */
    open fun shouldShowRating(): Boolean = false

    /** Opens the filter hub on the list's current filters; mode 2 reloads the list on return. */
    fun openFilters() {
        filterHelperLazy.value.saveFilters(getViewModel().savedFiltersState.value)
        intentLauncher.launch(Intent(this, JobDataFilterActivity::class.java))
    }

    override fun onJobDetailResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) getViewModel().refreshJobs()
    }

    override fun onNoResultsMainActionClicked() = openFilters()

    /** Clears the stored filters; the list reloads once the new filters are read back. */
    override fun onNoResultsSecondaryActionClicked() {
        filterHelperLazy.value.saveFilters(JobSearch())
        getViewModel().resetFilters()
    }

    val titleResId: Int = R.string.homepage_tab_workSearch

    /**
     * Registered at construction, since result launchers must exist before the activity starts.
     * Mode 2 reloads the list on return.
     */
    val intentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 2))

    /**
     * Delay before the own-apply dialog redirects without confirmation: 5000 ms, i.e. 5 seconds.
     */
    val timeoutMillis = 5000L

    val inputMethodManager: InputMethodManager? by lazy { getSystemService(InputMethodManager::class.java) }

    val showDialog = mutableStateOf(false)

    val showBottomSheet = mutableStateOf(false)

    /**
     * Mode 3 completes the pending job action once the launched screen returns RESULT_OK.
     */
    val signInLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 3))

    /** A card's AI interview; its OK reloads the list (mode 3, the pending interview action). */
    val interviewLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 3))

    /** The hire guarantee's Play Billing, made when its effect first comes (FreshJobsActivityLambda 6). */
    @Suppress("UNCHECKED_CAST")
    val lazyValue = lazy(FreshJobsActivityLambda(this, 6) as () -> BillingManager)

    /**
     * A card's action (apply, the AI interviews, save or unsave), as the card's dispatcher
     * (androidx.navigation.serialization.ScreenActionCallbacks kind 5) handles it.
     */
    fun onJobCardActionPerformed(job: JobData, position: Int, action: String) {
        androidx.navigation.serialization.ScreenActionCallbacks(this, 5).invoke(job, position, action)
    }

    /**
     * A job handed to the list to open (the start's routing sends a job from a list with
     * single_job, e.g. after a guest signs in from the assistant's job card) opens its detail over
     * the list, once.
     */
    fun handleIncomingJobId() {
        val slug = intent.getStringExtra("job_slug")
        if (!intent.getBooleanExtra("single_job", false) || slug.isNullOrEmpty()) return
        intent.removeExtra("single_job")
        jobDetailLauncher.launch(
            Intent(this, CandidateJobDetailActivity::class.java).putExtra("job_slug", slug).putExtra("single_job", true)
        )
    }

    /**
     * Asks a signed-in user whose profile misses something (the server's missing info) to complete
     * it, with a snackbar that opens the personal information screen; a guest or a complete
     * profile is not asked again.
     */
    fun promptForProfileInfoCompletion() {
        val viewModel = getViewModel()
        if (!authManager.isAuthenticated) {
            viewModel.uiState.update { it.copy(hasProfileMissingInfo = false) }
            return
        }
        lifecycleScope.launch {
            try {
                JobsApiClient.instance.getApi().getMissingInfo("profile").body()?.fields?.let {
                    viewModel.missingInfoHelper.setMissingInfo(it)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
            if (!viewModel.missingInfoHelper.hasMissingProfile()) {
                viewModel.uiState.update { it.copy(hasProfileMissingInfo = false) }
                return@launch
            }
            val complete = SnackbarAction(getString(R.string.profile_missing_info_action)) {
                startActivity(Intent(this@BaseJobListActivity, PersonalInformationActivity::class.java))
            }
            SnackbarController.sendEvent(SnackbarEvent(UiText.StringResource(R.string.profile_missing_info_prompt), complete))
        }
    }

    /**
     * The other lists' toolbar arrow: back to the home's job list, the one already open or a new
     * one.
     */
    fun openAiJobs() {
        startActivity(Intent(this, FreshJobsActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        finish()
    }

    /**
     * A card's Apply for a signed-in user: the apply host applies and runs the apply wizard; its
     * OK completes the pending apply (signInLauncher, mode 3).
     */
    fun applyToJob(job: JobData, position: Int) {
        signInLauncher.launch(
            Intent(this, CandidateJobDataActionsActivity::class.java)
                .putExtra("job_slug", job.slug).putExtra("job_title", job.title).putExtra("job_id", job.id)
                .putExtra("job_action", "apply").putExtra("job_position", position)
                .putExtra("list_type", getViewModel().getListType().id).putExtra("R_ID", getViewModel().trackingSource)
        )
    }

    open fun isSearchEnabled(): Boolean = false

    /**
     * The review flow launches only if the request succeeds. A non-empty slug is also reported to
     * onJobApplied.
     */
    fun requestInAppReview(slug: String?) {
        if ("apply" == "apply") {
            val manager = ReviewManagerFactory.create(this)
            manager.requestReviewFlow().addOnCompleteListener(ReviewCompleteListener(manager, this))
            if (!slug.isNullOrEmpty()) {
                val viewModel = getViewModel()
                org.hamcrest.TimberLog.d(arrayOfNulls<Any>(0))
                viewModel.viewModelScope.launch {
                    viewModel.onJobApplied(slug)
                }
            }
        }
    }

    fun toggleFavorite(job: JobData, position: Int, toggle: Boolean) {
        // toggle true means the job is already a favorite, so the action becomes undo_favorite and
        // is tracked as LIKE_REMOVE.
        val actionId = if (toggle) "undo_favorite" else "favorite"
        val action = if (actionId == "favorite") {
            TrackEventAction.LIKE
        } else {
            TrackEventAction.LIKE_REMOVE
        }
        // Tracked before the sign-in check, so it is recorded even when the user is only prompted.
        // A null slug is passed as empty.
        getViewModel().trackJobAction(job, position, action)
        jobActionHelper.runOrPromptSignIn(
            job.slug ?: "",
            actionId,
            "sign_in"
        ) {
            getViewModel().toggleFavorite(job, position, actionId)
        }
    }

    /** The alert banner's save: an alert for the list's search (a guest signs in first). */
    fun onJobSearchAlertClick() {
        jobActionHelper.runOrPromptSignIn("", "job_alert", "sign_in") {
            val viewModel = getViewModel()
            viewModel.viewModelScope.launch { JobSearchPageLoader(1, viewModel).load() }
        }
    }

    /** The alert's notify switch turned off: after a confirmation the search's alert is deleted. */
    fun showDeleteAlertDialog() {
        MaterialAlertDialogBuilder(this)
            .setMessage(R.string.job_alert_delete_question)
            .setPositiveButton(R.string.notification_delete) { _, _ ->
                val viewModel = getViewModel()
                viewModel.viewModelScope.launch { AiInterviewLoader(viewModel).load() }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /** The Bestie card's taps open the assistant's chat (`BiaChatActivity`). */
    fun onBestieActionClick() = startBestieActivity()

    fun startBestieActivity() = startActivity(Intent(this, BiaChatActivity::class.java))

    fun openJobListScreen(listType: JobListType) {
        // Other list types have no screen here and open nothing.
        val activityClass = when (listType) {
            JobListType.RECOMMENDED, JobListType.FRESH -> FreshJobsActivity::class.java
            JobListType.APPLIED -> AppliedJobsActivity::class.java
            JobListType.SAVED -> SavedJobsActivity::class.java
            JobListType.WITH_EVALUATION, JobListType.EVALUATIONS -> MyEvaluationsActivity::class.java
            else -> null
        }

        activityClass?.let {
            val intent = Intent(this@BaseJobListActivity, it)
            intentLauncher.launch(intent)
        }
    }

    override fun loadJobs() {
        getViewModel().fetchJobs()
    }
}
