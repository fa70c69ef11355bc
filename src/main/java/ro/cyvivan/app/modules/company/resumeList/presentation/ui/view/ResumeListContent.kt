/*
 * Renders the company's resume list as a pull-to-refresh lazy column of TalentCard items and
 * reports impressions as items scroll into view. Visibility is observed from the LazyListState.
 * Each slug is reported at most once, deduplicated through a set the caller owns, with a
 * first-seen timestamp recorded in a shared map. Card actions and the pull-to-refresh gesture both
 * go out through the same onAction callback.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.compose.view.PullToRefreshLazyColumn
import ro.cyvivan.app.entity.openapi.ResumeDataForList

@Composable
fun ResumeListContent(
    modifier: Modifier,
    resumeList: List<ResumeDataForList>,
    isLoadingMore: Boolean,
    isRefreshing: Boolean,
    onAction: (Any?) -> Unit,
    state: LazyListState,
    onTrackImpression: (Any?, Any?) -> Unit,
    trackedImpressionsState: MutableState<MutableSet<String>>,
    impressionTimersState: SnapshotStateMap<String, Long>
) {
  // This is read during composition, and the same value is passed to every card.
  val authenticated = AuthManager.get().isAuthenticated

  // Reports each resume once it becomes visible in the list.
  LaunchedEffect(state, resumeList) {
    // The snapshotFlow emits a new index list whenever the set of visible items changes. The
    // effect restarts, and collection begins again, if the list state or the resume list is
    // replaced.
    snapshotFlow { state.layoutInfo.visibleItemsInfo.map { it.index } }
      .collect { visibleIndexes ->
        visibleIndexes.forEach { index ->
          val resume = resumeList.getOrNull(index) ?: return@forEach
          // Indexes with no matching resume, for example past the end of the list, are skipped by
          // getOrNull.
          val key = resume.slug
          // The deduplication set comes from the caller, so already-seen slugs stay suppressed
          // across effect restarts. Adding to it in place does not reassign the state value.
          if (key !in trackedImpressionsState.value) {
            // The timestamp is stored before the callback runs. For example, a resume first shown
            // at index 3 gets its time stored under its slug, and then onTrackImpression(resume,
            // 3) is called.
            impressionTimersState[key] = System.currentTimeMillis()
            trackedImpressionsState.value.add(key)
            onTrackImpression(resume, index)
          }
        }
      }
  }

  // A pull-to-refresh sends the string "refresh" through onAction, the same channel the cards use.
  PullToRefreshLazyColumn(
    data = resumeList,
    listItem = { index: Int, resume: ResumeDataForList ->
      TalentCard(Modifier.fillMaxWidth(), resume, index, authenticated, { onAction(it) })
    },
    isRefreshing = isRefreshing,
    onRefresh = {
      onAction("refresh")
    },
    modifier = modifier,
    listState = state,
    isLoadingMore = isLoadingMore,
  )
}
