package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity

import ro.cyvivan.app.modules.candidate.jobList.helper.JobListType
import ro.cyvivan.app.modules.candidate.jobList.helper.JobListScreenType

// Cases 0, 1 and the keyword case are written here; the whole first-commit file waits in
// src/pending/java (same path): case 2 (next page or the AI interview mode) is created by nothing,
// and its loadAiInterViewMode names a view-model load that no file shows.
/**
 * caseIndex fixes the argument type invoke expects: 0 and 1 (JobSearchTopBar's and CustomToolbar's
 * my-lists menus) take a JobListScreenType, and any other value takes a String. A mismatched argument
 * throws ClassCastException.
 */
class JobListCallback(private val caseIndex: Int, private val activity: BaseJobListActivity) :
    Function1<Any, Unit> {

    override fun invoke(it: Any) {
        when (caseIndex) {
            0 -> {
                // The top bars' my-lists menus hand on the list's JobListScreenType.
                val jobListType = JobListType.valueOf((it as JobListScreenType).name)

                activity.openJobListScreen(jobListType)
            }
            1 -> {
                // The top bars' my-lists menus hand on the list's JobListScreenType.
                val jobListType = JobListType.valueOf((it as JobListScreenType).name)

                activity.openJobListScreen(jobListType)
            }
            else -> {
                val searchQuery = it as String

                activity.searchViewModel.search(searchQuery)
            }
        }
    }
}
