/*
 * Shows the recommended-candidates screen through a RecommendationsViewModel, with the same paged
 * list flow as the liked list but no header. The collected publicState picks one of three views. A
 * shimmer appears while loading with no items, a no-results view appears once a load has finished
 * with a zero total, and otherwise the resume list appears with actions and impression tracking
 * wired in. Scrolling to the end requests another page, and loadInitialData begins with
 * reloadPage.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity

import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.annotations.NoMissingInfoCheck
import ro.cyvivan.app.entity.openapi.ResumeDataForList
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.view.ResumeListContent
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.view.ShimmerResumeListContent
import ro.cyvivan.app.modules.company.resumeList.presentation.viewModel.RecommendationsViewModel

@NoMissingInfoCheck
class SuggestedListActivity : InjectableResumeListActivity(2) {

    /**
     * The view model is activity-scoped, so its state outlives recomposition and configuration
     * changes.
     */
    override val viewModel: RecommendationsViewModel by viewModels()

    override fun getScreenTitle(): String {
        return getString(R.string.flow_column_recommended)
    }

    @Composable
    override fun ListContent() {
        val state by viewModel.publicState.collectAsStateWithLifecycle()
        val listState = rememberLazyListState()
        // Requests the next page once the last item becomes visible
        LaunchedEffect(state.resumeList) {
            // A page is requested only when the last visible index reaches resumeList.lastIndex
            // and nothing is loading. For example, with 10 items, index 9 triggers the request.
            // Keying the effect on resumeList restarts the collector with each new page.
            snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
                .collect { lastVisible ->
                    if (lastVisible != null && lastVisible >= state.resumeList.lastIndex && !state.isLoading) {
                        viewModel.loadNextPage()
                    }
                }
        }
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // The placeholder is shown only for a load with an empty list. Later page loads
                // appear through isLoadingMore instead.
                val isLoading = state.isLoading && state.resumeList.isEmpty()
                
                if (isLoading) {
                    ShimmerResumeListContent(
                        modifier = Modifier.fillMaxSize(),
                        state = listState
                    )
                } else {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Without hasLoadedInitially, a total of 0 before the first response would
                        // show the no-results view too early.
                        if (state.total == 0 && state.hasLoadedInitially) {
                            showNoResults(null)
                        } else {
                            // The impression callback casts position to Int and resume to
                            // ResumeDataForList, and a mismatched type throws at runtime.
                            ResumeListContent(
                                modifier = Modifier,
                                resumeList = state.resumeList,
                                isLoadingMore = state.isLoading,
                                isRefreshing = state.isRefreshing,
                                onAction = { action -> handleAction(action) },
                                state = listState,
                                onTrackImpression = { resume, position -> viewModel.trackImpression(position as Int, (resume as ResumeDataForList).slug) },
                                trackedImpressionsState = viewModel.selectedIds,
                                impressionTimersState = viewModel.selectedResumes
                            )
                        }
                    }
                }
            }
    }

    /**
     * The first load is delegated to the view model's reloadPage.
     */
    override fun loadInitialData() {
        viewModel.reloadPage()
    }

    /**
     * Always returns true, so the base activity handles this screen the same way it handles liked
     * lists.
     */
    override fun isLikesList(): Boolean {
        return true
    }

}
