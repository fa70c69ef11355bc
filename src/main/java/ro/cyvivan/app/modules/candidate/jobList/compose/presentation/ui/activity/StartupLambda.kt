package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity

import ro.cyvivan.app.modules.candidate.jobList.helper.JobListType

// Only the hire guarantee's case is written here; the whole first-commit file waits in
// src/pending/java (same path): case 0 calls a page load (loadMorePagesIfEmpty) that no file holds.
/**
 * Runs once the list screen shows: the FRESH list checks the hire guarantee, to buy it, when the
 * intent carries its purchase action (handed on from the sign-in).
 */
class StartupLambda(private val caseIndex: Int, private val activity: BaseJobListActivity) {
    suspend fun invokeSuspend() {
        val viewModel = activity.getViewModel()
        if (viewModel.getListType() == JobListType.FRESH) {
            // A missing extra becomes an empty string and never triggers the check.
            val purchaseAction = activity.getIntent()
                .getStringExtra("purchase_action")
                .orEmpty()
            if (purchaseAction == "purchase_hire_guarantee") {
                activity.getViewModel().checkHireGuarantee(true)
            }
        }
    }
}
