package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import ro.cyvivan.app.components.helpers.forCoroutine.CallbackDispatcher
import ro.cyvivan.app.entity.openapi.QueryResultItem
import ro.cyvivan.app.modules.common.keywordSearch.presentation.ui.contract.SearchUiState
import ro.cyvivan.app.modules.common.keywordSearch.presentation.ui.view.components.FullScreenSearchOverlay

// Only id 0 (the candidate job list's keyword search) is written here; the whole first-commit
// file waits in src/pending/java (same path): the other ids draw my jobs' activation sheet and the
// keyword search of my jobs and the company lists, whose screens are not built.
/**
 * Content of the job list's AnimatedVisibility: host is the list screen, extra the keyword
 * search's state and mutableState whether the search is shown.
 */
class AnimatedVisibilityContent(
    val host: Any?,
    val extra: Any?,
    val mutableState: MutableState<*>,
    val id: Int
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun AnimatedVisibilityScope.Content() {
        val state = extra as State<*>
        val baseJobListActivity = host as BaseJobListActivity
        val searchUiState = state.value as SearchUiState?
        // The hint is the list's own title, the one its search bar shows when empty.
        val searchHintRes = baseJobListActivity.titleResId
        // Keying on the activity instance means a recreated activity never receives a lambda
        // that holds the old one; the search also reads the query state.
        val onQueryChange = remember(baseJobListActivity) { JobListCallback(3, baseJobListActivity) }
        val onClear = remember(baseJobListActivity) { FreshJobsActivityLambda(baseJobListActivity, 12) }
        val onSearch = remember(baseJobListActivity, state) { androidx.compose.foundation.lazy.JobListCallbacks(baseJobListActivity, mutableState, state) }
        val onSuggestionClick = remember(baseJobListActivity) { CallbackDispatcher(25, baseJobListActivity, mutableState) }
        val onSuggestionRemove = remember { okio.internal.ScreenLambdas(15) }
        val onDismiss = remember(baseJobListActivity) { FreshJobsActivityLambda(baseJobListActivity, 13) }
        FullScreenSearchOverlay(
            null, searchHintRes, searchUiState, onQueryChange, { onClear.invoke() }, onSearch,
            onSuggestionClick as (QueryResultItem) -> Unit, onSuggestionRemove as (QueryResultItem) -> Unit, { onDismiss.invoke() }
        )
    }
}
