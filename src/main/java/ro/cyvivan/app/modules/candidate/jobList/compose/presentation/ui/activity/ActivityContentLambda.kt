package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity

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
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import ro.cyvivan.app.components.compose.util.Dimensions
import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.components.compose.view.custom.CustomToolbar
import ro.cyvivan.app.components.helpers.filters.CandidateJobFilterHelper
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components.JobSearchTopBar
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components.ShimmerJobListContent
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.screen.JobListContent
import ro.cyvivan.app.modules.candidate.jobList.helper.JobActionHelper
import ro.cyvivan.app.modules.candidate.jobList.helper.JobListType
import ro.cyvivan.app.modules.candidate.jobList.helper.JobListScreenType
import androidx.compose.runtime.mutableStateMapOf
import ro.cyvivan.app.modules.common.compose.BaseScreen

// variant 0 renders the job list content, any other value the screen that hosts it
class ActivityContentLambda(
    private val activity: BaseJobsActivity,
    private val variant: Int,
) {
    @Composable
    fun invoke() {
        when (variant) {
            0 -> ActivityContent()
            else -> {
                // The toolbar is off because ActivityContent draws its own JobSearchTopBar or
                // CustomToolbar; the lists show the bottom bar.
                BaseScreen(
                    showToolbar = false,
                    showBottomBar = true,
                    title = "Jobs",
                    onBackPressed = { activity.finish() },
                    content = { ActivityContentLambda(activity, 0).invoke() },
                )
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    fun ActivityContent() {
        val activity = activity as BaseJobListActivity
        val sharedViewModel = activity.filterHelperLazy
        val uiStateHolder = activity.getViewModel().uiStateFlow.collectAsStateWithLifecycle()
        val uiState by uiStateHolder
        // The keyword search's state, which its overlay over the list shows.
        val isBannerVisible = activity.searchViewModel.uiState.collectAsStateWithLifecycle()
        val filters by activity.getViewModel().currentFiltersFlow.collectAsStateWithLifecycle()
        val listState = rememberLazyListState()
        // Whether the keyword search shows over the list: the activity's state, which the search's
        // own close and search also clear.
        var showFilters by activity.visibilityState
        val trackedImpressions = remember { mutableStateOf(setOf<String>()) }
        val impressionTimers = remember { mutableStateMapOf<String, Long>() }
        // Each Unit-keyed effect runs once when ActivityContent enters composition, and again only
        // if it leaves and re-enters. The three effects launch separate coroutines that run
        // concurrently.
        LaunchedEffect(
            key1 = Unit,
            block = {
                activity.getViewModel().loadInitialJobs()
            },
        )
        // Keying on the search query as well as the flag re-runs the effect for each new query.
        // While profile info stays missing, the user is prompted again on every search, not only
        // when the flag first turns true.
        LaunchedEffect(
            key1 = uiState.hasProfileMissingInfo,
            key2 = uiState.currentSearchQuery,
            block = {
                if (uiState.hasProfileMissingInfo == true) {
                    activity.promptForProfileInfoCompletion()
                }
            },
        )
        LaunchedEffect(
            key1 = uiState.jobList.firstOrNull(),
            block = {
                try {
                    // The list jumps back to the top whenever the first job of jobList changes, such
                    // as on a new search or a refresh, but never while the user is scrolling. Any
                    // exception from the jump is swallowed, so it cannot crash composition.
                    if (uiState.jobList.isNotEmpty() && !listState.isScrollInProgress) {
                        listState.scrollToItem(0)
                    }
                } catch (_: Exception) {
                }
            },
        )
        LaunchedEffect(
            key1 = Unit,
            block = {
                activity.handleIncomingJobId()
            },
        )
        LaunchedEffect(
            key1 = Unit,
            block = {
                activity.getViewModel().loadActiveCareerChats()
            },
        )
        // The list's side effects (messages, the hire guarantee's purchase) for as long as it shows.
        LaunchedEffect(Unit) { activity.getViewModel().sideEffects.collect(JobListSideEffectCollector(activity)) }
        LaunchedEffect(Unit) { StartupLambda(1, activity).invokeSuspend() }
        // Once the last card of the list shows, the next page is asked for; a new list restarts
        // the watch.
        LaunchedEffect(uiState.jobList) {
            val size = uiState.jobList.size
            snapshotFlow(LazyListLastVisibleIndex(listState, 0)).distinctUntilChanged().collect { last ->
                if (size > 0 && last as Int? == size - 1) FreshJobsActivityLambda(activity, 11).invoke()
            }
        }
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Placeholder list while the first page is loading
            if (uiState.isLoading && uiState.jobList.isEmpty()) {
                // The placeholder shares listState with the real list.
                ShimmerJobListContent(
                    modifier = Modifier.fillMaxSize(),
                    listState = listState,
                )
            } else {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // shouldShowRating() picks the search top bar over CustomToolbar. It also
                    // gates the overlay drawer below.
                    if (activity.shouldShowRating()) {
                        // The title resource is resolved here and passed as the fallback, so
                        // buildTitle can fall back to it when the filters give no title.
                        val displayTitle = UiText.DynamicString(stringResource(activity.titleResId))
                        val titleText =
                            (sharedViewModel.value as CandidateJobFilterHelper).buildTitle(
                                filters,
                                displayTitle.asString(),
                            )
                        JobSearchTopBar(
                            modifier =
                                Modifier.padding(
                                    horizontal = Dimensions.largePadding,
                                    vertical = Dimensions.mediumPadding,
                                ),
                            searchTitle = titleText,
                            defaultSearchTitle = displayTitle,
                            onClearClick = { FreshJobsActivityLambda(activity, 7).invoke() },
                            // The search bar opens the keyword search over the list.
                            onRowClick = {
                                showFilters = true
                            },
                            activeFilterCount =
                                (sharedViewModel.value as CandidateJobFilterHelper)
                                    .countActiveFilters(filters),
                            onBookmarkClick = { activity.openFilters() },
                            // A signed-in user's my-lists menu (saved, applied, evaluations).
                            showMyJobsMenu =
                                activity.authManager.isAuthenticated &&
                                    activity.getViewModel().listType() !== JobListType.SIMILAR,
                            selectedType = JobListScreenType.valueOf(activity.getViewModel().listType().name),
                            onOptionSelected = JobListCallback(0, activity),
                        )
                    } else {
                        CustomToolbar(
                            showMyJobsMenu =
                                activity.authManager.isAuthenticated &&
                                    activity.getViewModel().listType() !== JobListType.SIMILAR,
                            selectedListType = JobListScreenType.valueOf(activity.getViewModel().listType().name),
                            onMyJobsSelected = JobListCallback(1, activity),
                            onBack = { activity.openAiJobs() },
                        )
                    }
                    when {
                        // The empty state needs a finished load. When totalJobsSize is 0 and
                        // hasLoadedInitially is false, or a next page is loading (which zeroes
                        // it), JobListContent still renders, so no empty screen flashes.
                        uiState.totalJobsSize == 0 && uiState.hasLoadedInitially && !uiState.isLoading -> {
                            activity.NoResultsScreen(
                                modifier = Modifier,
                                jobDataListType = activity.getViewModel().listType(),
                            )
                        }

                        else -> {
                            // The Bestie card and the alert controls for the current search.
                            jobsContentLambda(activity, mutableStateOf(uiState.isLoading), uiStateHolder)()
                            // viewModelLazy.value must implement JobActionHelper, or this cast
                            // throws.
                            JobListContent(
                                modifier = Modifier,
                                jobList = uiState.jobList,
                                actionsHelper = activity.viewModelLazy.value as JobActionHelper,
                                pullIndicator = {},
                                showContent = true,
                                isRefreshing = uiState.isRefreshing,
                                listState = listState,
                                onJobClick = JobClickCallback(0, activity)::invoke,
                                onJobAction = activity::onJobCardActionPerformed,
                                onPromoCardClick = {},
                                onRefresh = {
                                    activity.getViewModel().refreshJobs(
                                        manual = true,
                                    )
                                },
                                onTrackImpression = JobClickCallback(1, activity)::invoke,
                                trackedImpressionsState = trackedImpressions,
                                impressionTimersState = impressionTimers,
                            )
                        }
                    }
                }
            }
            // The drawer (the keyword search) needs both showFilters and shouldShowRating(), so a
            // leftover true flag shows nothing in the toolbar-only layout. zIndex(1f) draws it
            // above the list; it enters over 300 ms and exits over 200 ms.
            AnimatedVisibility(
                visible = showFilters && activity.shouldShowRating(),
                modifier = Modifier.fillMaxSize().zIndex(1f),
                enter =
                    fadeIn(animationSpec = tween(300)) +
                        slideInVertically(
                            initialOffsetY = okio.internal.ScreenLambdas(13) as (Int) -> Int,
                            animationSpec = tween(300),
                        ),
                exit =
                    fadeOut(animationSpec = tween(200)) +
                        slideOutVertically(
                            targetOffsetY = okio.internal.ScreenLambdas(14) as (Int) -> Int,
                            animationSpec = tween(200),
                        ),
            ) {
                // Both callbacks only hide the drawer; neither one opens the filters screen.
                with(AnimatedVisibilityContent(activity, isBannerVisible, activity.visibilityState, 0)) { Content() }
            }
        }
    }
}
