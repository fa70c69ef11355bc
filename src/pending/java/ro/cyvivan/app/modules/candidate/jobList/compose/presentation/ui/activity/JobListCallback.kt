/*
 * Routes one-argument callbacks by caseIndex. 0 and 1 take a JobListType and open that list
 * screen. 2 takes a Boolean that either requests the next page or runs loadAiInterViewMode on
 * Dispatchers.IO. Any other value takes a search query for searchHelper.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.app.modules.candidate.jobList.helper.JobListType

class JobListCallback(private val caseIndex: Int, private val activity: BaseJobListActivity) :
    Function1<Any, Unit> {

    override fun invoke(it: Any) {
        when (caseIndex) {
            0 -> {
                // An argument of any other type throws ClassCastException.
                val jobListType = it as JobListType

                activity.openJobListScreen(jobListType)
            }
            1 -> {
                val jobListType = it as JobListType

                activity.openJobListScreen(jobListType)
            }
            2 -> {
                val modeType = it as Boolean
                val viewModel = activity.getViewModel()
                if (modeType) {
                    viewModel.requestNextPage()

                } else {
                    // Because this is launched in viewModelScope, the work is cancelled when the
                    // view model is cleared, not when the activity is.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.loadAiInterViewMode()
                    }
                }

            }
            else -> {
                val searchQuery = it as String

                activity.searchHelper.search(searchQuery)
            }
        }
    }
}
