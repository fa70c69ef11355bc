/*
 * Renders the company's applicant list in Compose from three flows: the resume view model's UI
 * state, its active filters and the keyword search view model's state. While a load runs with
 * nothing to show yet, a shimmer placeholder fills the screen. Otherwise a search top bar, a
 * header with the last query and total, and either a no-results view or the resume list are shown.
 * A keyword search overlay slides in above everything when the top bar's search is tapped and
 * slides out when dismissed. On start the search is reset and the intent's status id is stored on
 * the view model before applicants are loaded.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity

import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.annotations.NoMissingInfoCheck
import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.modules.common.keywordSearch.presentation.viewModel.KeywordSearchViewModel
import ro.cyvivan.app.modules.company.resumeList.presentation.viewModel.ResumeListViewModel
import ro.cyvivan.app.entity.openapi.ResumeDataForList
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.view.ShimmerResumeListContent
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.view.ResumeListContent
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.view.ResumeListHeader
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.view.ResumeSearchTopBar

@NoMissingInfoCheck
@AndroidEntryPoint
class ApplicantListActivity : InjectableResumeListActivity(0) {

    private val resumeListViewModel: ResumeListViewModel by viewModels()

    /**
     * Returns showBackButton, which is fixed to true, so this always reports true.
     */
    override fun isApplicantSearch(): Boolean = this.showBackButton

    override fun getToolbarTitle(): String = ""

    /**
     * Fixed to true, so the top bar is always built and the search overlay is allowed to open.
     */
    private val showBackButton: Boolean = true
    /**
     * Used both as the fallback passed to buildTitle and as the top bar's default title.
     */
    private val placeholderResId: Int = R.string.header_autocomplete_placeholder_applicants

    override val keywordSearchViewModel: KeywordSearchViewModel by viewModels()

    @Composable
    override fun ListContent() {
        val state by resumeListViewModel.uiState.collectAsStateWithLifecycle()
        val keywordSearchState by keywordSearchViewModel.uiState.collectAsStateWithLifecycle()
        val filters by resumeListViewModel.filtersFlow.collectAsStateWithLifecycle()

        // The same scroll state is passed to the shimmer and to the list, so the position is kept
        // when one replaces the other.
        val listState = rememberLazyListState()
        // Held only in composition, so the overlay starts closed whenever this composable is
        // created again.
        var showSearch by remember { mutableStateOf(false) }

        // Runs whenever resumeList changes: if the first visible index is 25 and the new list has
        // 10 items, it scrolls back to item 0 so the view is not left past the end.
        LaunchedEffect(state.resumeList) {
            if (listState.firstVisibleItemIndex >= state.resumeList.size) {
                listState.scrollToItem(0)
            }
        }

        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // The shimmer appears only when nothing is loaded yet; loading with items present
            // keeps the list and shows isLoading as isLoadingMore.
            if (state.isLoading && state.resumeList.isEmpty()) {
                ShimmerResumeListContent(Modifier.fillMaxSize(), state = listState)
            } else {
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    if (showBackButton) {
                        val defaultTitle = UiText.DynamicString(stringResource(placeholderResId))
                        val title = resumeListViewModel.filterHelper.buildTitle(filters, defaultTitle.asString())
                        // Back opens the filters, kind is the active filter count, and a picked
                        // status id whose entry is missing from applicationStats is passed on with
                        // an empty label.
                        ResumeSearchTopBar(
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                            searchTitle = title,
                            defaultSearchTitle = defaultTitle,
                            onClearClick = { ApplicantActionHandler(this@ApplicantListActivity, 0).invoke() },
                            onSearchClick = { showSearch = true },
                            kind = resumeListViewModel.filterHelper.countActiveFilters(filters),
                            onBackClick = { openFilters() },
                            statsItems = state.applicationStats?.toList(),
                            selectedId = resumeListViewModel.selectedStatusId,
                            onItemSelected = { key, _ ->
                                // The status picked (its id and label) selects the applicants shown.
                                val label = state.applicationStats?.firstOrNull { it.id == key }?.label.orEmpty()
                                ApplicantFilterCallback(this@ApplicantListActivity, 0).invoke(key, label)
                            },
                        )
                    }
                    // A null last query is shown as an empty title.
                    ResumeListHeader(
                        title = resumeListViewModel.lastQuery ?: "",
                        count = state.total
                    )
                    // The no-results view needs both a zero total and a finished first load, so a
                    // zero total before that still shows the list.
                    if (state.total == 0 && state.hasLoadedInitially) {
                        showNoResults(null)
                    } else {
                        // Each impression passes the item's slug and index on; the cast to
                        // ResumeDataForList throws if another type arrives.
                        ResumeListContent(
                            modifier = Modifier,
                            resumeList = state.resumeList,
                            isLoadingMore = state.isLoading,
                            isRefreshing = state.isRefreshing,
                            onAction = { action -> handleAction(action) },
                            state = listState,
                            onTrackImpression = { resume, index ->
                                ApplicantFilterCallback(this@ApplicantListActivity, 1).invoke((resume as ResumeDataForList).slug, index)
                            },
                            trackedImpressionsState = resumeListViewModel.selectedIds,
                            impressionTimersState = resumeListViewModel.selectedResumes
                        )
                    }
                }
            }
            // zIndex(1f) draws the overlay over the list; it fades and slides up from below in 300
            // ms and leaves the same way in 200 ms.
            AnimatedVisibility(
                visible = showSearch && showBackButton,
                modifier = Modifier.fillMaxSize().zIndex(1f),
                enter = fadeIn(animationSpec = tween(300)) + slideInVertically(animationSpec = tween(300)) { it },
                exit = fadeOut(animationSpec = tween(200)) + slideOutVertically(animationSpec = tween(200)) { it }
            ) {
                // Dismissing clears showSearch, which starts the exit animation.
                KeywordSearchOverlay(keywordSearchState, onDismiss = { showSearch = false })
            }
        }
    }

    /**
     * Both overrides return the delegated instances, so this class and its base share one view
     * model each.
     */
    override val viewModel: ResumeListViewModel get() = resumeListViewModel
    val keywordViewModel: KeywordSearchViewModel get() = keywordSearchViewModel

    override fun loadInitialData() {
        keywordViewModel.resetSearch()
        // The status id falls back to 0 when the extra is missing, and is set before
        // loadApplicants runs.
        viewModel.selectedStatusId = intent.getIntExtra("folder_status_id", 0)
        viewModel.loadApplicants(false)
    }

    /**
     * Back press closes the activity through finish().
     */
    override fun handleBackPress() {
        Intent()
        viewModel
        finish()
    }
}
