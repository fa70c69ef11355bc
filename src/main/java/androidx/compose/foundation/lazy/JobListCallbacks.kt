package androidx.compose.foundation.lazy

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.BaseJobListActivity
import ro.cyvivan.app.modules.common.keywordSearch.presentation.ui.contract.SearchUiState

/**
 * Merged class of the minified build (not Compose's): JobListCallbacks(...) stands for callbacks of
 * the app's lists. Two are written here:
 * - the job list's keyword search (AnimatedVisibilityContent id 0): the typed keyword becomes the
 *   list's search and the search closes;
 * - a card's job with its own apply address (the "External application" dialog's OK and its
 *   countdown's end, ButtonCountdownTimer): the redirect it is handed runs.
 */
class JobListCallbacks(
    private val activity: BaseJobListActivity,
    private val first: Any?,
    private val second: Any?,
    private val kind: Int
) : () -> Unit {
    constructor(activity: BaseJobListActivity, isSearchActive: MutableState<*>, searchState: State<*>) :
        this(activity, isSearchActive, searchState, 0)

    /** The redirect to a job's own apply address (ActivityResultHandler's openOwnApply). */
    constructor(activity: BaseJobListActivity, openOwnApply: () -> Unit) : this(activity, openOwnApply, null, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val query = ((second as State<*>).value as SearchUiState?)?.query.orEmpty()
                activity.getViewModel().updateSearchQuery(query)
                (first as MutableState<Boolean>).value = false
            }
            else -> (first as () -> Unit).invoke()
        }
    }
}
