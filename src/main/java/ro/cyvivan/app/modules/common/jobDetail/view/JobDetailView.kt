package ro.cyvivan.app.modules.common.jobDetail.view

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityJobDetailBinding
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.entity.openapi.Evaluation
import ro.cyvivan.app.entity.openapi.JobApplicationStatsItem
import ro.cyvivan.app.entity.openapi.JobDetail
import ro.cyvivan.app.entity.openapi.JobDetailActions
import ro.cyvivan.app.entity.openapi.JobDetailBenefit
import ro.cyvivan.app.entity.openapi.JobDetailSpokenLanguage
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.candidate.jobDetail.adapter.JobDetailPagerAdapter
import ro.cyvivan.app.modules.candidate.jobDetail.viewmodel.JobDetailViewModel

/**
 * Base of the job detail screens: a pager of job pages (JobDetailPagerAdapter, one
 * JobDetailViewHolder a page) over the view model's job. It reads how it was opened from the
 * intent, keeps the shown page in step with the view model's state, and turns the page's taps
 * into the screen's actions (onJobDetailAction and the open* calls), which the subclasses carry
 * out.
 */
abstract class JobDetailView : BaseNavActivity() {

    private lateinit var screenBinding: ActivityJobDetailBinding

    private val pages: JobDetailPagerAdapter by lazy { JobDetailPagerAdapter(this) }

    fun getBinding(): ActivityJobDetailBinding = screenBinding

    fun getPagerAdapter(): JobDetailPagerAdapter = pages

    abstract fun getJobDetailViewModel(): JobDetailViewModel

    fun getSessionManager(): AuthManager = authManager

    override fun getToolbarMode(): Int = R.layout.toolbar

    override fun isBottomNavEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenBinding = ActivityJobDetailBinding.inflate(layoutInflater)
        setContentView(screenBinding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        readIntent()
        initJobListViewModel()
        initViews()
        observeViewModel()
        getJobDetailViewModel().loadJobDetails(intent.getStringExtra("job_action").orEmpty())
    }

    /** The job, list and search the screen was opened with (the list screens' extras). */
    private fun readIntent() {
        val viewModel = getJobDetailViewModel()
        val slug = intent.getStringExtra("job_slug").orEmpty()
        viewModel.jobDetailState.update { it.copy(jobSlug = slug) }
        viewModel.isSingleJob = intent.getBooleanExtra("single_job", false)
        viewModel.isFromSearch = intent.getBooleanExtra("from_search", false)
        viewModel.isFromList = intent.hasExtra("job_position")
        viewModel.listType = intent.getIntExtra("job_data_list_type", 0)
        viewModel.jobSearchId = intent.getStringExtra("job_search_id").orEmpty()
        viewModel.rId = intent.getStringExtra("R_ID").orEmpty()
    }

    open fun initJobListViewModel() {}

    /** The pager starts on the opened job; each state of the view model redraws its page. */
    open fun initViews() {
        screenBinding.viewPager.adapter = pages
        pages.submitList(listOf(getJobDetailViewModel().jobDetailState.value))
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                getJobDetailViewModel().jobDetailState.collect { pages.updatePage(it) }
            }
        }
    }

    /** A new job list in the pager: it turns to the shown job once the list holds it. */
    fun onJobListChanged() {
        val index = pages.getJobSlugs().indexOf(getJobDetailViewModel().currentJobSlug)
        if (index > 0 && screenBinding.viewPager.currentItem == 0) screenBinding.viewPager.setCurrentItem(index, false)
    }

    open fun onJobDetailAction(jobDetail: JobDetail, jobDetailActions: JobDetailActions, action: String) {}

    open fun onEvaluateClick() {}

    open fun openEvaluation(evaluation: Evaluation) {}

    open fun onSimilarJobClick(jobData: JobData) {}

    open fun openSimilarJobs(jobSlug: String, jobSearchId: String) {}

    open fun openEmployerProfile() {}

    open fun hideWizardLoadingState() {
        showProgress(false)
    }

    open fun close() {
        finish()
    }

    override fun handleBackPress() {
        close()
    }

    // The page's taps (JobDetailViewHolder).
    open fun onJobClicked(job: JobData) = onSimilarJobClick(job)

    /** A language the user's CV has is taken out of it, another added (JobDetailActionHandler 4). */
    open fun onSpokenLanguageClicked(language: JobDetailSpokenLanguage) {
        JobDetailActionHandler(this, 4)(language)
    }

    open fun onBenefitClicked(benefit: JobDetailBenefit) {}

    open fun onCompanyClicked(jobDetail: JobDetail?) = openEmployerProfile()

    open fun navigateToSimilarJobs() =
        openSimilarJobs(getJobDetailViewModel().currentJobSlug, getJobDetailViewModel().jobSearchId)

    open fun openCandidateEvaluation(evaluation: Evaluation) = openEvaluation(evaluation)

    open fun onReevaluationClicked() = onEvaluateClick()

    open fun onEvaluateWorkplaceClicked(jobDetail: JobDetail?) = onEvaluateClick()

    open fun onApplyClicked(jobDetail: JobDetail?, jobDetailActions: JobDetailActions?) =
        pageAction(jobDetail, jobDetailActions, "apply")

    /** Saves the job, or un-saves a saved one. */
    open fun onSaveClicked(jobDetail: JobDetail?, jobDetailActions: JobDetailActions?) =
        pageAction(jobDetail, jobDetailActions, if (jobDetailActions?.liked == true) "undo_favorite" else "favorite")

    open fun onInterviewQuestionsClicked(jobDetail: JobDetail?, jobDetailActions: JobDetailActions?) =
        pageAction(jobDetail, jobDetailActions, "complete_ai_video_interview")

    open fun onInterviewAudioClicked(jobDetail: JobDetail?, jobDetailActions: JobDetailActions?) =
        pageAction(jobDetail, jobDetailActions, "complete_ai_audio_interview")

    open fun onInterviewTextClicked(jobDetail: JobDetail?, jobDetailActions: JobDetailActions?) =
        pageAction(jobDetail, jobDetailActions, "complete_ai_text_interview")

    private fun pageAction(jobDetail: JobDetail?, jobDetailActions: JobDetailActions?, action: String) {
        onJobDetailAction(jobDetail ?: return, jobDetailActions ?: JobDetailActions(), action)
    }

    // The owner's page parts (stats, options), routed to the employer's form below; the
    // candidate's screen shows none.
    open fun setupCompanyCounters(stats: ArrayList<JobApplicationStatsItem>) = navigateToApplications(0)

    /** A status of the applicants: its list, with the status's count and label. */
    open fun navigateToApplications(statusId: Int) {
        val stat = getJobDetailViewModel().jobDetailState.value.applicationStats?.find { it.id == statusId }
        openApplicantList(statusId, stat?.nrApplications ?: 0, stat?.label.orEmpty())
    }

    // Stat -1 is the liked candidates, -2 the suggested ones (as the applicant list's folders).
    open fun navigateToCandidates() = openList("likes_list")

    open fun onAllCandidatesClicked() = openList("suggested_list")

    open fun onJobDetailOptionClicked() = handleAction("edit_job")

    open fun onJobDetailSuspendClicked() = handleAction("suspend_job")

    open fun onJobDetailActivateClicked() = handleAction("instant_activate_job")

    // The common view model gets the shown job and the page state the pager shows, so its results
    // reach the page (the employer's form, EmployerJobDetailActivity: stats, the owner's actions),
    // then it loads; its languages after a tap go into the page (collectFlow 0). The job's lists
    // and actions are the employer's; the candidate's screen does none of these.
    open fun getViewModel(): ro.cyvivan.app.modules.common.jobDetail.viewmodel.JobDetailViewModel? = null

    open fun observeViewModel() {
        val viewModel = getViewModel() ?: return
        viewModel.jobSlug = getJobDetailViewModel().currentJobSlug
        viewModel.screenState = getJobDetailViewModel().jobDetailState
        viewModel.initialize()
        lifecycleScope.launch { collectFlow(0) }
    }

    open fun openList(type: String) {}

    open fun handleAction(action: String) {}

    open fun openApplicantList(statusId: Int, statusCount: Int, statusName: String) {}

    /** Closes the screen reporting RESULT_OK to the one that started it. */
    open fun finishWithResult() {
        setResult(RESULT_OK)
        finish()
    }

    /** A failed action's message, or the generic error without one. */
    fun showError(message: String?) {
        if (message.isNullOrBlank()) showGenericError() else Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }
}
