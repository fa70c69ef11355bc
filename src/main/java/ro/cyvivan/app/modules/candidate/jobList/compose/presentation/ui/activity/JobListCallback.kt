package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity

import ro.cyvivan.app.modules.candidate.jobList.helper.JobListType

// Cases 0, 1 and the keyword case are written here; the whole first-commit file waits in
// src/pending/java (same path): case 2 (next page or the AI interview mode) is created by nothing,
// and its loadAiInterViewMode names a view-model load that no file shows.
/**
 * caseIndex fixes the argument type invoke expects: 0 and 1 take a JobListType, and any other
 * value takes a String. A mismatched argument throws ClassCastException.
 */
class JobListCallback(private val caseIndex: Int, private val activity: BaseJobListActivity) :
    Function1<Any, Unit> {

    override fun invoke(it: Any) {
        when (caseIndex) {
            0 -> {
                val jobListType = it as JobListType

                activity.openJobListScreen(jobListType)
            }
            1 -> {
                val jobListType = it as JobListType

                activity.openJobListScreen(jobListType)
            }
            else -> {
                val searchQuery = it as String

                activity.searchViewModel.search(searchQuery)
            }
        }
    }
}
