/*
 * Draws the company's job list screen from one MyJobsUiState snapshot: a shimmer placeholder while
 * the first page loads, otherwise a search top bar above either the empty state or a
 * pull-to-refresh list of job cards, with the keyword search overlay layered above all of it. The
 * caller owns the filterVisible flag, and both halves share it: the top bar's search button
 * toggles it, and submitting, picking a suggestion or dismissing the overlay sets it back to
 * false. Every user intent leaves through onAction or one of the dedicated callbacks, so the class
 * never changes uiState itself.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.zIndex

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.util.Dimensions
import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.components.compose.view.PullToRefreshLazyColumn
import ro.cyvivan.app.components.helpers.filters.CompanyJobFilterHelper
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components.ShimmerJobListContent
import ro.cyvivan.app.modules.common.keywordSearch.presentation.ui.contract.SearchUiState
import ro.cyvivan.app.modules.common.keywordSearch.presentation.ui.view.components.FullScreenSearchOverlay
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.FilterByChanged
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.QueryChanged
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.QueryCleared
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions.SearchItemClick
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.state.MyJobsUiState
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.view.MyJobsSearchTopBar
import ro.cyvivan.app.entity.openapi.MyJobCard
import ro.cyvivan.app.entity.openapi.QueryResultItem

/**
 * Content of the "my jobs" screen: search bar, job list (or loading / empty state)
 * and the keyword search overlay.
 *
 * onAction takes the card's actions (MyJobsActionMarker) and the search's (MyJobsUiAction); the
 * tune button, a pull to refresh, the list's end and the empty state's create-a-job reach the host
 * through their own callbacks (the empty state's modify-filters is the tune button's).
 */
internal class MyJobsScreenContent(
    val uiState: MyJobsUiState,
    val listState: LazyListState,
    val filterHelper: CompanyJobFilterHelper,
    val onAction: (Any) -> Unit,
    val onJobClick: (MyJobCard) -> Unit,
    val filterVisible: MutableState<Boolean>,
    val keywordSearch: SearchUiState,
    val onOpenFilters: () -> Unit = {},
    val onRefresh: () -> Unit = {},
    val onLoadMore: () -> Unit = {},
    val onCreateJob: () -> Unit = {},
) {
    // Everything sits in one Box so the overlay, given zIndex 1, can cover the list and the top
    // bar without moving them.
    @Composable
    fun Content() {
        // Root box filling the screen
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // The load-more check further down captures this jobs value, so its threshold is
            // measured against the same list that is handed to PullToRefreshLazyColumn in this
            // composition.
            val jobs = uiState.jobs
            val filters = uiState.filters
            // The shimmer shows only when a load is running and no cards are held yet; a reload
            // with cards already present keeps the list, and its refresh indicator, on screen.
            if (uiState.isLoading && jobs.isEmpty()) {
                ShimmerJobListContent(Modifier.fillMaxSize(), 0, listState)
            } else {
                // Column with the search bar and the list
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // The same placeholder text is the search bar's fallback title:
                    // filterHelper.buildTitle gets it together with the current filters, and the
                    // bar also receives it as defaultSearchTitle.
                    val header = UiText.DynamicString(stringResource(R.string.header_autocomplete_placeholder_my_jobs))
                    val filterQuery = filterHelper.buildTitle(filters, header.asString())
                    // The search button only toggles the overlay; the actual query goes out from
                    // the overlay. The back button reaches onOpenFilters, the same callback as the
                    // empty state's secondary button. Clearing sends QueryCleared, and picking a
                    // filter type sends FilterByChanged.
                    MyJobsSearchTopBar(
                        modifier = Modifier.padding(horizontal = Dimensions.largePadding, vertical = Dimensions.mediumPadding),
                        searchTitle = filterQuery,
                        defaultSearchTitle = header,
                        onClearClick = { onAction(QueryCleared.INSTANCE) },
                        onSearchClick = { filterVisible.value = !filterVisible.value },
                        paramsCount = filterHelper.countActiveFilters(filters),
                        onBackClick = onOpenFilters,
                        filterType = filters.filter,
                        onFilterSelected = { onAction(FilterByChanged(it)) },
                    )

                    // Both conditions are needed: before the first load finishes, a total of 0
                    // does not show the empty state. When the total is nonzero but jobs is empty,
                    // an empty list is shown instead.
                    if (uiState.totalJobsSize == 0 && uiState.hasLoadedInitially) {
                        NoMyJobsContent(onPrimaryClick = onCreateJob, onSecondaryClick = onOpenFilters)
                    } else {
                        // Keyed on both callbacks, so a new JobCardContent is created only when
                        // one of them changes, and every item in the list reuses the same
                        // instance.
                        val jobCard = remember(onAction, onJobClick) { JobCardContent(onAction, onJobClick) }
                        // With 20 jobs the threshold is 17, so cards 17, 18 and 19 each call
                        // onLoadMore as they show. With fewer than 3 jobs the threshold is
                        // negative, so every visible card calls it.
                        PullToRefreshLazyColumn(
                            data = uiState.jobs,
                            listItem = { index, job -> jobCard.Content(index, job) },
                            isRefreshing = uiState.isRefreshing,
                            onRefresh = onRefresh,
                            listState = listState,
                            // The next page is asked for when one of the last three cards shows.
                            onBecameVisible = { index, _ -> if (index >= jobs.size - 3) onLoadMore() },
                        )
                    }
                }
            }

            // Keyword search overlay sliding in from the top. It enters over 300 ms and leaves
            // faster, over 200 ms; each offset is minus the full height (ScreenFunction 0 and 1).
            @Suppress("UNCHECKED_CAST")
            AnimatedVisibility(
                visible = filterVisible.value,
                modifier = Modifier.fillMaxSize().zIndex(1f),
                enter = fadeIn(tween(durationMillis = 300)) +
                    slideInVertically(tween<IntOffset>(durationMillis = 300), ScreenFunction(0) as (Int) -> Int),
                exit = fadeOut(tween(durationMillis = 200)) +
                    slideOutVertically(tween<IntOffset>(durationMillis = 200), ScreenFunction(1) as (Int) -> Int),
            ) {
                // Both the submit and the suggestion handlers hide the overlay before sending
                // SearchItemClick. onSearch reads keywordSearch.query from this composition's
                // state. Clearing sends the same QueryCleared as the top bar's clear button, and
                // removing a suggestion does nothing.
                FullScreenSearchOverlay(
                    searchHintRes = R.string.header_autocomplete_placeholder_my_jobs,
                    searchState = keywordSearch,
                    onQueryChange = { onAction(QueryChanged(it)) },
                    onClear = { onAction(QueryCleared.INSTANCE) },
                    // Searching for the typed text is picking it as a suggestion.
                    onSearch = {
                        filterVisible.value = false
                        onAction(SearchItemClick(QueryResultItem(name = keywordSearch.query)))
                    },
                    onSuggestionClick = {
                        filterVisible.value = false
                        onAction(SearchItemClick(it))
                    },
                    onSuggestionRemove = {},
                    onDismiss = { filterVisible.value = false },
                )
            }
        }
    }
}
