/*
 * Hosts the Compose screen of the company's jobs and wires its callbacks to MyJobsViewModel and
 * KeywordSearchViewModel. Side effects from the view model become a toast or the generic error.
 * onAction dispatches screen actions to search, job state changes, the editor, the activation info
 * sheet or an applicant folder. The detail, the editor and the folders all open through
 * jobLauncher, so the list refreshes when they close. The filter screen reloads the filters only
 * on RESULT_OK.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.AppTheme
import ro.cyvivan.app.components.helpers.filters.CompanyJobFilterHelper
import ro.cyvivan.app.entity.openapi.JobState
import ro.cyvivan.app.entity.openapi.MyJobCard
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.CallbackDispatcher
import ro.cyvivan.app.modules.common.compose.BaseScreen
import ro.cyvivan.app.modules.common.keywordSearch.presentation.viewModel.KeywordSearchViewModel
import ro.cyvivan.app.modules.company.addJob.view.AddEditJobActivity
import ro.cyvivan.app.modules.company.jobDetail.view.EmployerJobDetailActivity
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.ActivateJob
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.ArchiveJob
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.EditJob
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.FilterByChanged
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.MoveJobToPassive
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.OpenFolder
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.QueryChanged
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.QueryCleared
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.SearchItemClick
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.SuspendJob
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.ViewActivationInfo
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.screen.MyJobsScreenContent
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.sideEffect.ErrorSideEffect
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.sideEffect.ShowMessage
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.view.ActivationInfoBottomSheet
import ro.cyvivan.app.modules.company.myJobs.presentation.viewModel.MyJobsViewModel
import ro.cyvivan.app.modules.company.myJobs.presentation.viewModel.loadNextPage
import ro.cyvivan.app.modules.company.myJobsFilter.view.MyJobsFilterActivity
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.ApplicantListActivity
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.LikesListActivity
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.SuggestedListActivity

/**
 * The company's jobs (the host of MyJobsScreenContent): search, state filter, the filter screen,
 * the card's actions (state changes, edit, the applicant folders, the activation info sheet) and
 * the job's detail on a tap.
 */
class MyJobsActivity : BaseNavActivity() {
    /**
     * Both view models are scoped to this activity and survive configuration changes along with
     * their state.
     */
    val viewModel: MyJobsViewModel by viewModels()
    val keywordSearchViewModel: KeywordSearchViewModel by viewModels()

    /**
     * lazy builds the helper on its first read, which happens during composition; the unchecked
     * cast makes MyJobsFilterOrBackLambda(this, 0) serve as the factory.
     */
    @Suppress("UNCHECKED_CAST")
    val filterHelper: CompanyJobFilterHelper by lazy(MyJobsFilterOrBackLambda(this, 0) as () -> CompanyJobFilterHelper)

    /** The filter screen saves the filters; RESULT_OK reloads the list with them. */
    private val filtersLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Cancelling the filter screen leaves the list untouched.
        if (it.resultCode == Activity.RESULT_OK) viewModel.reloadFilters()
    }

    /** The detail and the editor can change a job: the list is loaded again when they close. */
    private val jobLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Any result code refreshes, a cancelled one included.
        viewModel.refresh()
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // lifecycleScope keeps this collection running until the activity is destroyed, including
        // while it is stopped.
        lifecycleScope.launch {
            viewModel.sideEffect.collect {
                // Side-effect types other than these two are ignored.
                when (it) {
                    is ShowMessage -> Toast.makeText(this@MyJobsActivity, it.message.value, Toast.LENGTH_LONG).show()
                    is ErrorSideEffect -> showGenericError()
                }
            }
        }
        setContent {
            AppTheme {
                // The bottom bar shows only when both isBottomNavEnabled and showBottomNavbar
                // return true.
                BaseScreen(
                    showToolbar = false,
                    showBottomBar = isBottomNavEnabled() && showBottomNavbar(),
                    title = getString(R.string.header_autocomplete_placeholder_my_jobs),
                    onBackPressed = { MyJobsFilterOrBackLambda(this, 1).invoke() },
                ) {
                    // These collect only while the activity is at least started, and each new
                    // state recomposes the content.
                    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
                    val keywordSearch by keywordSearchViewModel.uiState.collectAsStateWithLifecycle()
                    val listState = rememberLazyListState()
                    // These use remember, not rememberSaveable, so filter visibility and the open
                    // sheet are lost when the activity is recreated.
                    val filterVisible = remember { mutableStateOf(false) }
                    val activationInfo = remember { mutableStateOf<MyJobCard?>(null) }
                    // The content object is built again on each recomposition. onLoadMore launches
                    // loadNextPage in the view model's scope, so the load is not tied to this
                    // composition.
                    MyJobsScreenContent(
                        uiState, listState, filterHelper,
                        onAction = { onAction(it, activationInfo) },
                        onJobClick = { openJob(it) },
                        filterVisible = filterVisible,
                        keywordSearch = keywordSearch,
                        onOpenFilters = { filtersLauncher.launch(Intent(this, MyJobsFilterActivity::class.java)) },
                        onRefresh = { viewModel.refresh() },
                        onLoadMore = { viewModel.viewModelScope.launch { viewModel.loadNextPage() } },
                        // A new job goes through the business gate, as the employer menu's does.
                        onCreateJob = { CallbackDispatcher(this, 1)(AddEditJobActivity::class.java) },
                    ).Content()
                    // The sheet stays composed while a job is held; onDismiss sets null, which
                    // removes it.
                    activationInfo.value?.let { job ->
                        ActivationInfoBottomSheet(job, rememberModalBottomSheetState(), onDismiss = { activationInfo.value = null })
                    }
                }
            }
        }
    }

    private fun onAction(action: Any, activationInfo: androidx.compose.runtime.MutableState<MyJobCard?>) {
        // The when is a statement, so action types not listed fall through with nothing done.
        when (action) {
            is QueryChanged -> keywordSearchViewModel.search(action.query)
            is QueryCleared -> {
                // Clearing resets both the suggestions and the list's query.
                keywordSearchViewModel.resetSearch()
                viewModel.setQuery("")
            }
            is SearchItemClick -> {
                keywordSearchViewModel.selectSuggestion(action.result)
                // The picked suggestion's name becomes the list's query.
                viewModel.setQuery(action.result.name)
            }
            is FilterByChanged -> viewModel.setFilter(action.filterBy)
            is ArchiveJob -> viewModel.changeState(action.job.slug.orEmpty(), JobState.ARCHIVED)
            is MoveJobToPassive -> viewModel.changeState(action.job.slug.orEmpty(), JobState.PASSIVE)
            is SuspendJob -> viewModel.suspendJob(action.job.slug.orEmpty())
            // Within its paid period a job is activated again at once; otherwise the editor
            // activates it with a package.
            is ActivateJob -> if (action.job.eligibleForInstantActivation == true) {
                viewModel.changeState(action.job.slug.orEmpty(), JobState.ACTIVE)
            } else {
                // A null eligibility counts as not eligible, so it also opens the editor.
                editJob(action.job)
            }
            is EditJob -> editJob(action.job)
            is ViewActivationInfo -> activationInfo.value = action.job
            is OpenFolder -> openFolder(action.job, action.statusId)
        }
    }

    private fun editJob(job: MyJobCard) {
        // The slug goes under "job_slug", and closing the editor refreshes the list through
        // jobLauncher.
        jobLauncher.launch(Intent(this, AddEditJobActivity::class.java).putExtra("job_slug", job.slug))
    }

    private fun openJob(job: MyJobCard) {
        // The detail gets the slug under the same key and also refreshes the list when it closes.
        jobLauncher.launch(Intent(this, EmployerJobDetailActivity::class.java).putExtra("job_slug", job.slug))
    }

    /** An applicant folder of the job (the likes for -1, the suggestions for -2), as the job's detail opens them. */
    private fun openFolder(job: MyJobCard, statusId: Int) {
        // Any other status id opens ApplicantListActivity, which receives that id as
        // folder_status_id.
        val list = when (statusId) {
            -1 -> LikesListActivity::class.java
            -2 -> SuggestedListActivity::class.java
            else -> ApplicantListActivity::class.java
        }
        // The job stands for the folder: its id, slug and title are sent, with a null title sent
        // as an empty string.
        jobLauncher.launch(Intent(this, list)
            .putExtra("folder_id", job.id)
            .putExtra("folder_slug", job.slug)
            .putExtra("folder_name", job.title.orEmpty())
            .putExtra("folder_status_id", statusId))
    }
}
