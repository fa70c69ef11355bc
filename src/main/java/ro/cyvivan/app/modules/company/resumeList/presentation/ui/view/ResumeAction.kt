/*
 * Three card actions, each a data class holding the affected resume and its index or position, so
 * instances with equal fields compare equal.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.view

import ro.cyvivan.app.entity.openapi.ResumeDataForList
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.actions.ResumeListActions

/** The talent card's own actions: its photo's videos, shortlisting and contacting. */
sealed class ResumeAction : ResumeListActions {
    data class PlaySuggestedVideo(val resume: ResumeDataForList, val index: Int) : ResumeAction()

    /**
     * A true undo is turned into a shortlist_undo request.
     */
    data class ShortlistResume(val resume: ResumeDataForList, val position: Int, val undo: Boolean) : ResumeAction()

    data class CallPhone(val resume: ResumeDataForList, val index: Int) : ResumeAction()
}
