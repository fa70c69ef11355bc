/*
 * Runs a start-up step chosen by caseIndex. 0 launches loadMorePagesIfEmpty in the view model's
 * scope, but only for an authenticated user. Any other value calls refreshJobs(true) on the FRESH
 * list when the intent asks to buy the hire guarantee.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ro.cyvivan.app.modules.candidate.jobList.helper.JobListType

class StartupLambda(private val caseIndex: Int, private val activity: BaseJobListActivity) {
    suspend fun invokeSuspend() {
        when (caseIndex) {
            0 -> {
                if (activity.getAuthManager().isAuthenticated()) {
                    val viewModel = activity.getViewModel()
                    // launch returns at once, so invokeSuspend does not wait for the pages to
                    // load.
                    viewModel.viewModelScope.launch { viewModel.loadMorePagesIfEmpty() }
                }
            }
            else -> {
                val viewModel = activity.getViewModel()
                if (viewModel.getListType() == JobListType.FRESH) {
                    // orEmpty turns a missing purchase_action extra into a value that never
                    // matches the comparison below.
                    val purchaseAction = activity.getIntent()
                        .getStringExtra("purchase_action")
                        .orEmpty()
                    if (purchaseAction == "purchase_hire_guarantee") {
                        activity.getViewModel().refreshJobs(true)
                    }
                }
            }
        }
    }
}
