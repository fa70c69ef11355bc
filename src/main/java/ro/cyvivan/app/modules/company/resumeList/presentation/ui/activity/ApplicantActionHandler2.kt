/*
 * Routes one-argument callbacks from the applicant list to its activity: kind 0 passes a
 * ResumeListActions to handleAction, and any other kind sends the string to keyword search; both
 * return Unit.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity

import ro.cyvivan.app.modules.company.resumeList.presentation.ui.actions.ResumeListActions

class ApplicantActionHandler2(
    private val activity: ApplicantListActivity,
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val action = p1 as ResumeListActions
            activity.handleAction(action)
            Unit
        }
        else -> {
            val query = p1 as String
            activity.keywordSearchViewModel.search(query)
            Unit
        }
    }
}
