package androidx.compose.foundation.lazy

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.BaseJobListActivity
import ro.cyvivan.app.modules.common.keywordSearch.presentation.ui.contract.SearchUiState

/**
 * Merged class of the minified build (not Compose's): g(...) stands for callbacks of the app's
 * lists. Only the job list's keyword search is written here (AnimatedVisibilityContent id 0); the
 * own-apply countdown's form (ButtonCountdownTimer, DialogShowListener) waits with apply.
 * The typed keyword becomes the list's search and the search closes.
 */
@Suppress("ClassName")
class g(
    private val activity: BaseJobListActivity,
    private val isSearchActive: MutableState<*>,
    private val searchState: State<*>
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val query = (searchState.value as SearchUiState?)?.query.orEmpty()
        activity.getViewModel().updateSearchQuery(query)
        (isSearchActive as MutableState<Boolean>).value = false
    }
}
