package ro.cyvivan.app.components.helpers.forCoroutine

import androidx.compose.runtime.MutableState
import ro.cyvivan.app.entity.openapi.QueryResultItem
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.BaseJobListActivity

// Only the job list's keyword suggestion case (25) is written here; the whole first-commit file
// waits in src/pending/java (same path): its other cases serve screens and helpers not built yet.
/**
 * Shared callback that runs the handler selected by [caseId] on the captured [target] and [argument].
 */
class CallbackDispatcher(
    val caseId: Int,
    val target: Any?,
    val argument: Any?,
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (caseId) {
        25 -> {
            val activity = target as BaseJobListActivity
            val isSearchActive = argument as MutableState<Boolean>
            val item = value as QueryResultItem
            activity.searchViewModel.selectSuggestion(item)
            val viewModel = activity.getViewModel()
            // Every type except resume_search_alert updates the search query. That type only
            // records the selection before the search is closed.
            when (item.type) {
                "jobs" -> viewModel.updateSearchQuery(item.name)
                "title" -> viewModel.updateSearchQuery(item.name)
                "my_jobs" -> viewModel.updateSearchQuery(item.name)
                "resume_search_alert" -> {}
                else -> viewModel.updateSearchQuery(item.name)
            }
            // Search is closed for every result type, after the selection is handled.
            isSearchActive.value = false
            Unit
        }
        else -> throw IllegalStateException("case $caseId is not in the build")
    }
}
