package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import ro.cyvivan.app.components.compose.view.PullToRefreshLazyColumn
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.views.JobCard
import ro.cyvivan.app.modules.candidate.jobList.helper.JobActionHelper

@Composable
fun JobListContent(
    modifier: Modifier = Modifier,
    jobList: List<JobData>,
    pullIndicator: @Composable () -> Unit,
    showContent: Boolean,
    isRefreshing: Boolean,
    actionsHelper: JobActionHelper,
    onJobClick: (JobData, Int) -> Unit,
    onJobAction: (JobData, Int, String) -> Unit,
    onPromoCardClick: () -> Unit,
    onRefresh: () -> Unit,
    listState: LazyListState,
    onTrackImpression: (String, Int) -> Unit,
    trackedImpressionsState: MutableState<Set<String>>,
    impressionTimersState: SnapshotStateMap<String, Long>,
) {
    // Keyed on jobList so a new list restarts collection and index lookups use it; timers and
    // tracked slugs live in caller state and survive the restart.
    LaunchedEffect(listState, jobList) {
        val collector = ImpressionCollector(
            trackedImpressionsState = trackedImpressionsState,
            impressionTimersState = impressionTimersState,
            jobList = jobList,
            onTrackImpression = onTrackImpression,
            variant = 0
        )
        // Emits only when the layout info differs from the last one; a layout that stays 3 seconds
        // is handed on again, so the items viewed that long while the list is still are counted.
        snapshotFlow { listState.layoutInfo }
            .distinctUntilChanged()
            .collectLatest { collector.emit(it); delay(3000L); collector.emit(it) }
    }

    PullToRefreshLazyColumn(
        data = jobList,
        listItem = { idx, jobData ->
            val requiresSignup = actionsHelper.needsSignIn(jobData)
            val applyWithQuestions = JobActionHelper.hasAppliedWithQuestions(jobData)
            // A guest may apply too (signing in first); an applied job offers no second apply.
            JobCard(
                modifier = Modifier.fillMaxWidth(),
                jobData = jobData,
                position = idx,
                enabled = true,
                showApply = requiresSignup || (jobData.appliedAt.isNullOrEmpty() && !applyWithQuestions),
                onJobClick = { onJobClick(jobData, idx) },
                onJobAction = { action -> onJobAction(jobData, idx, action) },
            )
        },
        isRefreshing = isRefreshing,
        onRefresh = { onRefresh() },
        modifier = modifier,
        listState = listState,
        allowVerticalScroll = showContent && jobList.isNotEmpty(),
        onBecameVisible = { _, _ -> },
        onBecameHidden = { _, _ -> },
        pullIndicator = pullIndicator,
        // The slug keys each card, as the impressions name the cards by it.
        key = { _, jobData -> jobData.slug.orEmpty() },
    )
}
