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
                // CustomToolbar.
                BaseScreen(
                    showToolbar = false,
                    handleSystemUi = true,
                    title = "Jobs",
                    onToolbarNavigationClicked = { activity.finish() },
                    visibilityState = (activity as BaseJobListActivity).visibilityState.value,
                    onAction = { event -> activity.dispatchAction(event) },
                    content = { ActivityContentLambda(activity, 0).invoke() },
                )
            }
        }
    }

    @Composable
    fun ActivityContent() {
        val activity = activity as BaseJobListActivity
        val sharedViewModel = activity.filterHelperLazy
        val uiState by activity.getViewModel().uiStateFlow.collectAsStateWithLifecycle()
        val isBannerVisible by activity.getBannerViewModel().visibleFlow.collectAsStateWithLifecycle()
        val filters by activity.getViewModel().currentFiltersFlow.collectAsStateWithLifecycle()
        val listState = rememberLazyListState()
        var showFilters by remember { mutableStateOf(false) }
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
            key1 = uiState.jobList,
            block = {
                try {
                    // The list jumps back to the top whenever a new jobList value arrives, such as
                    // a new search or a refresh, but never while the user is scrolling. Any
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
                            titleText = titleText,
                            defaultTitle = displayTitle,
                            onBackClick = { activity.onBackPressedDispatcher.onBackPressed() },
                            onCareerChatClick = {
                                showFilters = true
                            },
                            activeFilterCount =
                                (sharedViewModel.value as CandidateJobFilterHelper)
                                    .countActiveFilters(filters),
                            onFiltersClick = { activity.openFilters() },
                            showSaveSearchOption =
                                activity.getAuthManager().isAuthenticated() &&
                                    activity.getViewModel().listType() !== JobListType.SIMILAR,
                            listType = activity.getViewModel().listType(),
                            onSaveSearch = { isRegistered -> activity.onSaveSearch(isRegistered) },
                        )
                    } else {
                        CustomToolbar(
                            showSaveSearchOption =
                                activity.getAuthManager().isAuthenticated() &&
                                    activity.getViewModel().listType() !== JobListType.SIMILAR,
                            listType = activity.getViewModel().listType(),
                            onSaveSearch = { isRegistered -> activity.onSaveSearch(isRegistered) },
                            onAiJobsClick = { activity.openAiJobs() },
                        )
                    }
                    when {
                        // The empty state needs a finished first load. When totalJobsSize is 0 and
                        // hasLoadedInitially is false, JobListContent still renders, so no empty
                        // screen flashes before data arrives.
                        uiState.totalJobsSize == 0 && uiState.hasLoadedInitially -> {
                            activity.NoResultsScreen(
                                modifier = null,
                                listType = activity.getViewModel().listType(),
                            )
                        }

                        else -> {
                            // viewModelLazy.value must implement JobActionHelper, or this cast
                            // throws.
                            JobListContent(
                                modifier = Modifier,
                                jobs = uiState.jobList,
                                actionHandler = activity.viewModelLazy.value as JobActionHelper,
                                isLoading = uiState.isLoading,
                                isRefreshing = uiState.isRefreshing,
                                listState = listState,
                                contentLambda = { JobsContentLambda(activity, showFilters, uiState).invoke() },
                                onFavoriteClick = JobClickCallback(activity, 0)::invoke,
                                onVisibilityCheck = androidx.navigation.serialization.b(activity, 5),
                                onActionPerformed = activity::onJobCardActionPerformed,
                                onRefresh = {
                                    activity.getViewModel().refreshJobs(
                                        manual = true,
                                        resetState = true,
                                        loadBanners = true,
                                        clearCareerProfile = false,
                                    )
                                },
                                onCareerProfileClick = JobClickCallback(activity, 1)::invoke,
                                expandedJobIds = activity.getViewModel().expandedJobIds,
                                selectedJobIds = activity.getViewModel().selectedJobIds,
                            )
                        }
                    }
                }
            }
            // The drawer needs both showFilters and shouldShowRating(), so a leftover true flag
            // shows nothing in the toolbar-only layout. zIndex(1f) draws it above the list; it
            // enters over 300 ms and exits over 200 ms.
            AnimatedVisibility(
                visible = showFilters && activity.shouldShowRating(),
                modifier = Modifier.fillMaxSize().zIndex(1f),
                enter =
                    fadeIn(animationSpec = tween(300)) +
                        slideInVertically(
                            initialOffsetY = okio.internal.g(13),
                            animationSpec = tween(300),
                        ),
                exit =
                    fadeOut(animationSpec = tween(200)) +
                        slideOutVertically(
                            targetOffsetY = okio.internal.g(14),
                            animationSpec = tween(200),
                        ),
            ) {
                // Both callbacks only hide the drawer; neither one opens the filters screen.
                CareerChatDrawer(
                    visible = showFilters,
                    onDismiss = { showFilters = false },
                    isCareerChatAvailable = isBannerVisible,
                    onFiltersClick = { showFilters = false },
                )
            }
        }
    }
}
