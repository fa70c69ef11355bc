/*
 * Shows a candidate's job detail and passes the page's callbacks for actions, evaluation, similar
 * jobs and the employer on to other screens or to JobDetailViewModel. Unless the view model marks
 * the job as single, a ViewPager2 pages through jobs. The pager gets its list from the view model
 * that initJobListViewModel picks by listType, or from the state's similar jobs. Each page change
 * writes the selected slug into jobDetailState and reloads. Each launcher that returns OK reloads
 * with the job_action it returns. close() sets what the caller receives, and an errorMessage in
 * the state ends the screen with a canceled result.
 */
package ro.cyvivan.app.modules.candidate.jobDetail.view

import ro.cyvivan.app.modules.company.cvView.view.BiaEvaluationInDetailActivity
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.JobAudioInterviewActivity
import android.app.Activity
import android.content.Intent
import android.view.Menu
import android.view.MenuItem

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.annotations.NoMissingInfoCheck
import ro.cyvivan.app.components.event.trackingMicroservice.TrackEventAction
import ro.cyvivan.app.components.helpers.JobDetailTrackingHelper
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.entity.openapi.Evaluation
import ro.cyvivan.app.entity.openapi.JobDetail
import ro.cyvivan.app.entity.openapi.JobDetailActions
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.JobTextInterviewActivity
import ro.cyvivan.app.modules.candidate.jobAiInterview.ui.JobAiInterviewActivity
import ro.cyvivan.app.modules.candidate.jobDetail.viewmodel.JobDetailViewModel
import ro.cyvivan.app.modules.candidate.jobList.actions.view.CandidateJobDataActionsActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.FreshJobsActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.SimilarJobsActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.AppliedJobListViewModel
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.FreshJobListViewModel
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.PagedJobListViewModel
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.SavedJobListViewModel
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.SimilarJobListViewModel
import ro.cyvivan.app.modules.candidate.jobList.helper.JobActionHelper
import ro.cyvivan.app.modules.company.profile.view.ViewEmployerProfileActivity
import ro.cyvivan.app.modules.common.bia.viewModel.BiaMessageViewModel

@AndroidEntryPoint
@NoMissingInfoCheck
class CandidateJobDetailActivity : CandidateJobDetailBase() {

    /**
     * Assigned in initJobListViewModel. Because it is lateinit, reading it before then throws
     * UninitializedPropertyAccessException, so updateJob checks isInitialized first.
     */
    lateinit var jobDataListViewModel: PagedJobListViewModel

    private val lazyHelper by lazy {
        JobActionHelper(this)
    }

    /** Bia's cards, whose copy of the job an action from the detail updates (JobDetailAction 2). */
    val biaViewModel by lazy { JobDetailAction(this, 2)() as BiaMessageViewModel }
    private val detailViewModel: JobDetailViewModel by viewModels()
    private val jobListHelper by lazy {
        JobActionHelper(this)
    }

    private val evaluationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

        }

    private val unusedResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

        }

    /**
     * All three interview screens return here. A canceled result does nothing, and an OK result
     * without a job_action extra reloads with an empty action.
     */
    private val aiInterviewLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val jobAction = result.data?.getStringExtra("job_action") ?: ""

                getJobDetailViewModel().loadJobDetails(jobAction)
            }
        }

    private val similarJobLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

        }

    /** The bulk apply of the similar jobs, opened after an application (JobDetailResultCallback). */
    val extraResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

        }

    private val jobActionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

            // The apply host's OK: the job's own apply address, the list's copy and the bulk apply
            // of the similar jobs (JobDetailResultCallback), then the reload.
            JobDetailResultCallback(this, 1).onActivityResult(result)
            // This runs after JobDetailResultCallback has seen the result, so the reload comes
            // last and happens only on OK.
            if (result.resultCode == Activity.RESULT_OK) {
                val jobAction = result.data?.getStringExtra("job_action") ?: ""
                getJobDetailViewModel().loadJobDetails(jobAction)
            }
        }

    override fun onJobDetailAction(
        jobDetail: JobDetail,
        jobDetailActions: JobDetailActions,
        action: String
    ) {

        org.hamcrest.TimberLog.d()
        // The three interview actions open their own screens without the sign-in check or tracking
        // that every other action goes through.
        when (action) {

            "complete_ai_video_interview" -> {
                val intent = Intent(this, JobAiInterviewActivity::class.java)
                intent.putExtra("job_slug", jobDetail.slug)
                aiInterviewLauncher.launch(intent)

            }

            "complete_ai_text_interview" -> {
                val intent = Intent(this, JobTextInterviewActivity::class.java)
                intent.putExtra("job_slug", jobDetail.slug)
                aiInterviewLauncher.launch(intent)
            }

            "complete_ai_audio_interview" -> {
                val intent = Intent(this, JobAudioInterviewActivity::class.java)
                intent.putExtra("job_slug", jobDetail.slug)
                aiInterviewLauncher.launch(intent)
            }

            else -> {

                // Any action not listed is tracked as UNKNOWN; for example, "call" maps to CALL
                // and "share" maps to UNKNOWN.
                getJobDetailViewModel().trackHelper.trackJobDetailAction(
                    getJobDetailViewModel().currentJobSlug,
                    getJobDetailViewModel().searchSource,
                    getJobDetailViewModel().rId,
                    when (action) {
                        "undo_favorite" -> TrackEventAction.LIKE_REMOVE
                        "call" -> TrackEventAction.CALL
                        "apply" -> TrackEventAction.APPLY
                        "favorite" -> TrackEventAction.LIKE
                        else -> TrackEventAction.UNKNOWN
                    }
                )

                // An action begun before sign-in (the page's triggerAction) runs this once.
                getJobDetailViewModel().jobDetailState.update { it.copy(triggerAction = null) }
                // The block holds what runs for the action once runOrPromptSignIn allows it. It is
                // keyed by the current slug, the action, and "sign_in".
                jobListHelper.runOrPromptSignIn(
                    getJobDetailViewModel().currentJobSlug,
                    action,
                    "sign_in"
                ) {
                    if (action == "apply") {
                        // The apply host applies and runs the apply wizard; its OK reloads the job.
                        getJobDetailViewModel().pendingAction = action
                        // The extras carry the slug, title, id, action and R_ID. The host's result
                        // comes back to jobActionLauncher.
                        jobActionLauncher.launch(Intent(this, CandidateJobDataActionsActivity::class.java)
                            .putExtra("job_slug", jobDetail.slug).putExtra("job_title", jobDetail.title)
                            .putExtra("job_id", jobDetail.jobId).putExtra("job_action", action)
                            .putExtra("R_ID", getJobDetailViewModel().rId))
                    } else {
                        // Any other action, for example "favorite" or "undo_favorite", goes
                        // straight to loadJobDetails without opening another screen.
                        getJobDetailViewModel().loadJobDetails(action)
                    }
                }
            }
        }
    }

    override fun onEvaluateClick() {
        // Evaluation follows the same sign-in path as the other actions and then reloads with the
        // action "evaluate".
        jobListHelper.runOrPromptSignIn(
            getJobDetailViewModel().currentJobSlug,
            "evaluate",
            "sign_in"
        ) {
            getJobDetailViewModel().loadJobDetails("evaluate")
        }
    }

    override fun openEvaluation(evaluation: Evaluation) {
        val intent = Intent(this, BiaEvaluationInDetailActivity::class.java)
        intent.putExtra("evaluation", evaluation)
        evaluationLauncher.launch(intent)
    }

    override fun onSimilarJobClick(jobData: JobData) {
        // The similar job opens in a new instance of this screen as a single job. It keeps the
        // current search id and R_ID, so it does not page through a list.
        val intent = Intent(this, CandidateJobDetailActivity::class.java)
        intent.putExtra("job_slug", jobData.slug)
        intent.putExtra("job_search_id", getJobDetailViewModel().jobSearchId)
        intent.putExtra("R_ID", getJobDetailViewModel().rId)
        intent.putExtra("single_job", true)
        similarJobLauncher.launch(intent)
        // The position is the job's index in the state's similarJobList. If no entry has that
        // slug, indexOfFirst gives -1.
        getJobDetailViewModel().trackHelper.trackSimilarJobClick(
            jobData.slug ?: "",
            getJobDetailViewModel().currentJobSlug,
            getJobDetailViewModel().jobDetailState.value.similarJobList.indexOfFirst { it.slug == jobData.slug },
            getJobDetailViewModel().rId
        )
    }

    override fun openSimilarJobs(jobSlug: String, jobSearchId: String) {
        // An empty slug opens nothing.
        if (jobSlug.isEmpty()) {
            return
        }
        val intent = Intent(this, SimilarJobsActivity::class.java)
        intent.putExtra("job_slug", jobSlug)
        intent.putExtra("job_search_id", jobSearchId)
        intent.putExtra("R_ID", getJobDetailViewModel().rId)
        startActivity(intent)
    }

    override fun openEmployerProfile() {
        // With no loaded detail, no workplace, or a blank workplace slug, orEmpty() yields "" and
        // the method returns without opening the profile.
        if (getJobDetailViewModel().jobDetailState.value.jobDetail?.workplace?.slug.orEmpty()
                .isEmpty()
        ) {
            return
        }
        val companyIntent = Intent(this, ViewEmployerProfileActivity::class.java)
        companyIntent.putExtra(
            "slug",
            getJobDetailViewModel().jobDetailState.value.jobDetail?.workplace?.slug.orEmpty()
        )
        startActivity(companyIntent)
    }

    override fun initJobListViewModel() {
        super.initJobListViewModel()
        val provider = ViewModelProvider(this)
        // listType values 1, 2, 3 and 5 each pick a list view model. Any other value, for example
        // 0 or 4, falls back to FreshJobListViewModel. The provider returns the instance already
        // stored for this activity, if there is one.
        val jobDataListViewModelClass = when (getJobDetailViewModel().listType) {
            3 -> AppliedJobListViewModel::class.java
            1 -> FreshJobListViewModel::class.java
            5 -> SimilarJobListViewModel::class.java
            2 -> SavedJobListViewModel::class.java
            else -> FreshJobListViewModel::class.java
        }

        jobDataListViewModel = provider[jobDataListViewModelClass]
    }

    override fun initViews() {
        super.initViews()

        // A single job gets no pager list. Otherwise exactly one source feeds the pager, chosen by
        // isFromSearch.
        if (!getJobDetailViewModel().isSingleJob) {
            if (!getJobDetailViewModel().isFromSearch) {
                lifecycleScope.launch {
                    // Empty emissions are skipped, so the pager keeps its previous jobs instead of
                    // being cleared.
                    jobDataListViewModel.jobList.collectLatest {
                        if (it.isNotEmpty()) {
                            getPagerAdapter().setJobList(it)
                        }
                    }
                }
            }

            if (getJobDetailViewModel().isFromSearch) {
                lifecycleScope.launch {
                    // distinctUntilChanged passes on only a changed similar-job list, so loading
                    // flags or errors do not reset the adapter. Unlike the branch above, an empty
                    // list is passed on.
                    getJobDetailViewModel().jobDetailState.map {
                        it.similarJobList
                    }.distinctUntilChanged().collectLatest { jobList ->
                        getPagerAdapter().setJobList(jobList)

                    }
                }
            }
        }

        (getBinding().viewPager as ViewPager2).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(pos: Int) {
                super.onPageSelected(pos)

                // A position beyond the adapter's slugs ends the callback without touching the
                // state.
                val slug = getPagerAdapter().getJobSlugs().getOrNull(pos) ?: return
                getJobDetailViewModel().jobDetailState.update {
                    it.copy(
                        jobSlug = slug
                    )
                }
                // The slug goes into the state before the load is requested, so the state already
                // names the selected page when loading starts.
                getJobDetailViewModel().loadJobDetails("")
            }
        })

        lifecycleScope.launch {
            // Any state that carries an errorMessage sets RESULT_CANCELED with that message before
            // close(). close() then leaves that result in place, because it sets OK only while
            // errorMessage is null.
            getJobDetailViewModel().jobDetailState.collectLatest {
                it.errorMessage?.let { message ->
                    Intent().apply {
                        putExtra("message", message)
                        this@CandidateJobDetailActivity.setResult(Activity.RESULT_CANCELED, this)
                    }

                    close()
                }
            }
        }

        // The evaluation's answers (Evaluate), and the progress while the user's actions load.
        lifecycleScope.launch { CandidateJobDetailFlowCollector(2, this@CandidateJobDetailActivity).collect() }
        lifecycleScope.launch { CandidateJobDetailFlowCollector(3, this@CandidateJobDetailActivity).collect() }

        lifecycleScope.launch {
            // The wizard's loading state is hidden on every emission, whether the apply succeeded
            // or failed, and only a successful apply reloads the job.
            getJobDetailViewModel().applyState.collectLatest {

                hideWizardLoadingState()
                if (it.applySuccess) {
                    getJobDetailViewModel().loadJobDetails("")
                }
            }
        }

        // A new result rebuilds the menu, so onCreateOptionsMenu checks the share text again. The
        // call below does the same once at setup.
        getJobDetailViewModel().resultLiveData.observe(this) {
            invalidateOptionsMenu()
        }

        invalidateOptionsMenu()

    }

    override fun getJobDetailViewModel() = detailViewModel

    /** The common view model, for the languages a tap adds to the CV or takes out of it. */
    private val languagesViewModel by lazy {
        // NewInstanceFactory builds this view model through its no-argument constructor. Because
        // it uses the activity's viewModelStore, every lookup returns the same instance for the
        // activity's lifetime.
        ViewModelProvider(viewModelStore, ViewModelProvider.NewInstanceFactory())[ro.cyvivan.app.modules.common.jobDetail.viewmodel.JobDetailViewModel::class.java]
    }

    override fun getViewModel() = languagesViewModel

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.job_detail, menu)
        // The share item is shown only while getShareText() is not blank.
        menu.findItem(R.id.action_icon_share)?.isVisible =
            getJobDetailViewModel().getShareText().isNotBlank()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_icon_share -> {
                // The check is repeated because the share text can change between building the
                // menu and the tap. A blank text consumes the tap without sending anything.
                if (getJobDetailViewModel().getShareText().isNotBlank()) {
                    Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, getJobDetailViewModel().getShareText())
                        type = "text/plain"
                        startActivity(this)
                    }
                }
                return true
            }

            // The toolbar's up button goes through close(), so it returns the same result as any
            // other exit.
            android.R.id.home -> {
                close()
            }
        }

        return false
    }

    override fun onPause() {
        super.onPause()
        // Which screen name stops being tracked depends on whether the session is authenticated at
        // pause time.
        JobDetailTrackingHelper.stopTracking(if (getSessionManager().isAuthenticated) "job_detail" else "apps_non_reg_job_detail")
    }

    override fun onResume() {
        super.onResume()
        // In list mode the slug is read from the pager's current position. If the adapter has no
        // slug there, getOrNull gives null and tracking does not start.
        val currentItem = (getBinding().viewPager as ViewPager2).currentItem
        // In list mode the slug comes from the pager, otherwise from the view model
        val slug = if (!getJobDetailViewModel().isSingleJob && !getJobDetailViewModel().isFromList) {
            getPagerAdapter().getJobSlugs().getOrNull(currentItem)
        } else {
            getJobDetailViewModel().currentJobSlug
        }
        // Tracking starts only when there is a slug and a job detail has already loaded.
        if (slug != null && getJobDetailViewModel().getJobDetail() != null) {
            getJobDetailViewModel().getJobDetail()?.let {
                JobDetailTrackingHelper.startTracking(it)
            }
        }
    }

    override fun close() {
        // A deep-link entry has no caller to return to, so the fresh jobs list is started. Without
        // a job_action extra, the caller gets an OK result with the job id (0 if no detail loaded)
        // and the last action, unless an error message has already set a canceled result. With a
        // job_action extra the fresh jobs list is started.
        if (intent.hasExtra("fromDeepLink")) {
            Intent(
                this, if (getSessionManager().isAuthenticated) {
                    FreshJobsActivity::class.java
                } else {
                    FreshJobsActivity::class.java
                }
            ).let {
                startActivity(it)
            }
        } else if (!intent.hasExtra("job_action")) {
            Intent().apply {
                putExtra("job_id", getJobDetailViewModel().jobDetailState.value.jobDetail?.jobId ?: 0)
                putExtra("job_action", getJobDetailViewModel().jobAction)
                if (getJobDetailViewModel().jobDetailState.value.errorMessage == null) {
                    this@CandidateJobDetailActivity.setResult(Activity.RESULT_OK, this)
                }
            }
        } else {
            Intent(this, FreshJobsActivity::class.java).let {
                startActivity(it)
            }
        }

        // Every branch finishes this screen, after setting the result or starting the next screen.
        finishAfterTransition()
    }


    fun updateJob(slug: String, function: (t: Any?) -> Any?) {
        // For a single job, or before jobDataListViewModel is assigned, this does nothing.
        // Otherwise the change goes to the list view model's copy of the job with the matching
        // slug.
        if (!getJobDetailViewModel().isSingleJob) {
            if (::jobDataListViewModel.isInitialized) {
                jobDataListViewModel.updateJob(slug) { function(it) }
            }
        }
    }

    companion object {
        /** Read by the list copy's favourite update (androidx.navigation.internal.StringLambdas 6) before it runs. */
        @JvmField
        val initMarker = Unit
    }
}
