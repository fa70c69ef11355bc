/*
 * Shows the liked-candidates screen as a paged Compose list backed by a JobResumeListViewModel.
 * ListContent collects the view model's public state and shows a shimmer placeholder during the
 * first load. After that it shows a header with the last query and the total, then either the
 * no-results view or the resume list. Scrolling to the last item asks the view model for the next
 * page, while item actions go to handleAction and impressions go to the view model. Loading starts
 * in loadInitialData through reloadPage.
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
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.view.ResumeListHeader
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.view.ShimmerResumeListContent
import ro.cyvivan.app.modules.company.resumeList.presentation.viewModel.JobResumeListViewModel

@NoMissingInfoCheck
class LikesListActivity : InjectableResumeListActivity(1) {

    /**
     * The viewModels() delegate scopes the view model to this activity, so the loaded pages
     * survive configuration changes.
     */
    override val viewModel: JobResumeListViewModel by viewModels()

    override fun getScreenTitle(): String {
        return getString(R.string.company_job_liked_candidates_widget_title)
    }

    @Composable
    override fun ListContent() {
        val state by viewModel.publicState.collectAsStateWithLifecycle()
        val listState = rememberLazyListState()
        // Requests the next page once the last item becomes visible
        LaunchedEffect(state.resumeList) {
            // snapshotFlow emits only when the last visible index changes. With 20 items,
            // lastIndex is 19, so seeing index 19 while not loading calls loadNextPage. The
            // isLoading guard keeps a second request from starting while a page is still pending.
            // Because the effect is keyed on resumeList, it restarts after each page arrives.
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
                // The shimmer covers only a load with no items yet. When items already exist,
                // further loading shows inside the list through isLoadingMore.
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
                        // A null lastQuery gives an empty title. The count comes from state.total,
                        // not from the size of the loaded list.
                        ResumeListHeader(
                            title = viewModel.lastQuery ?: "",
                            count = state.total
                        )

                        // The no-results view needs both a zero total and hasLoadedInitially, so a
                        // zero total before the first load finishes still shows the list.
                        if (state.total == 0 && state.hasLoadedInitially) {
                            showNoResults(null)
                        } else {
                            // onTrackImpression casts its untyped arguments. The list must pass an
                            // Int position and a ResumeDataForList item, otherwise the cast throws
                            // ClassCastException.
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
     * Initial loading for this screen goes entirely through the view model's reloadPage.
     */
    override fun loadInitialData() {
        viewModel.reloadPage()
    }

}
