package ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.entity.openapi.ResumeDataForList
import ro.cyvivan.app.modules.common.compose.BaseScreen
import ro.cyvivan.app.modules.common.keywordSearch.presentation.ui.contract.SearchUiState
import ro.cyvivan.app.modules.common.keywordSearch.presentation.ui.view.components.FullScreenSearchOverlay
import ro.cyvivan.app.modules.common.keywordSearch.presentation.viewModel.KeywordSearchViewModel
import ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.activity.ResumeVideosActivity
import ro.cyvivan.app.modules.company.cvView.view.EmployerCvViewActivity
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.actions.OpenResumeDetail
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.actions.PerformAction
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.view.NoResults
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.view.ResumeAction
import ro.cyvivan.app.modules.company.resumeList.presentation.viewModel.BaseResumeListViewModel
import ro.cyvivan.app.modules.company.resumeListFilter.view.ResumeListFilterActivity

/**
 * Base of the company's resume lists (talents, a job's applicants, likes and suggestions): the
 * screen's BaseScreen around Content(), the keyword search overlay, the filter hub, and the card
 * actions, which open the candidate's CV (with the action the card asked for) or videos.
 */
abstract class BaseResumeListActivity : ResumeListModuleActivity() {

    abstract val viewModel: BaseResumeListViewModel

    open val keywordSearchViewModel: KeywordSearchViewModel by viewModels()

    /** The search bar's and the keyword search's hint. */
    open val searchHintRes: Int = R.string.header_autocomplete_placeholder_talents

    val sessionManager: AuthManager get() = authManager

    /**
     * The filter hub saves the filters it changed; on OK they become the list's filters, which
     * reloads it.
     */
    val filterLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) viewModel.filtersFlow.value = viewModel.filterHelper.getSavedFilters()
    }

    /** The screen's toolbar title; a screen without one draws its own search bar instead. */
    open fun getScreenTitle(): String = ""

    open fun isApplicantSearch(): Boolean = false

    open fun isLikesList(): Boolean = false

    open fun getToolbarTitle(): String = ""

    open fun getSearchHintString(): String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkAuthentication()
        if (isFinishing) return
        applyIntentExtras(intent, false)
        setContent {
            BaseScreen(getScreenTitle().isNotEmpty(), true, getScreenTitle(), { ResumeFilterHelperFactory(this, 1).invoke() }) {
                Content()
            }
        }
        lifecycleScope.launch { viewModel.sideEffectFlow.collect(ResumeSideEffectCollector.INSTANCE) }
        loadInitialData()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        applyIntentExtras(intent, true)
    }

    /** The lists of one job are opened with its slug (folder_slug) and title (folder_name). */
    open fun applyIntentExtras(intent: Intent, reload: Boolean) {
        intent.getStringExtra("folder_slug")?.let { viewModel.jobSlug = it }
        intent.getStringExtra("folder_name")?.let { viewModel.lastQuery = it }
        if (reload) viewModel.resetResults(false)
    }

    open fun checkAuthentication() {}

    abstract fun loadInitialData()

    @Composable
    open fun Content() {
        ListContent()
    }

    @Composable
    open fun ListContent() {
    }

    @Composable
    fun showNoResults(modifier: Modifier?) {
        NoResults(modifier ?: Modifier)
    }

    fun reloadPage() = viewModel.reloadPage()

    fun loadNextPage() = viewModel.loadNextPage()

    /** Opens the filter hub on the list's current filters. */
    fun openFilters() {
        viewModel.filterHelper.saveFilters(viewModel.filtersFlow.value)
        filterLauncher.launch(Intent(this, ResumeListFilterActivity::class.java).putExtra("is_applicant_search", isApplicantSearch()))
    }

    /** The keyword search over the list: a typed or picked keyword becomes the list's keyword. */
    @Composable
    fun KeywordSearchOverlay(state: SearchUiState?, onDismiss: () -> Unit) {
        FullScreenSearchOverlay(
            searchHintRes = searchHintRes,
            searchState = state,
            onQueryChange = { keywordSearchViewModel.search(it) },
            onClear = { keywordSearchViewModel.resetSearch() },
            onSearch = {
                onDismiss()
                viewModel.updateQuery(state?.query.orEmpty())
            },
            onSuggestionClick = {
                keywordSearchViewModel.selectSuggestion(it)
                viewModel.onResultClicked(it)
                onDismiss()
            },
            onSuggestionRemove = {},
            onDismiss = {
                keywordSearchViewModel.clearError()
                onDismiss()
            },
        )
    }

    /**
     * A card's action: the card opens the CV, the photo the videos; shortlisting and contacting
     * open the CV with that action (user_action); "refresh" is the list's pull.
     */
    fun handleAction(action: Any?) {
        when (action) {
            is OpenResumeDetail -> openCv(action.resume, "")
            is PerformAction -> if (action.action == "play_videos") openVideos(action.resume) else openCv(action.resume, action.action)
            is ResumeAction.PlaySuggestedVideo -> openVideos(action.resume)
            is ResumeAction.ShortlistResume -> openCv(action.resume, if (action.undo) "shortlist_undo" else "shortlist")
            is ResumeAction.CallPhone -> openCv(action.resume, if (action.resume.locked == true) "get_price" else "contact_options")
            "refresh" -> viewModel.resetResults(false)
        }
    }

    private fun openCv(resume: ResumeDataForList, userAction: String) {
        val intent = Intent(this, EmployerCvViewActivity::class.java)
            .putExtra("user_slug", resume.slug)
            .putExtra("job_slug", viewModel.jobSlug)
        if (userAction.isNotEmpty()) intent.putExtra("user_action", userAction)
        startActivity(intent)
    }

    private fun openVideos(resume: ResumeDataForList) {
        startActivity(Intent(this, ResumeVideosActivity::class.java).putExtra("user_slug", resume.slug))
    }
}
