/*
 * Wraps one resume action as a no-argument callback that sends a single ResumeListActions value,
 * carrying the resume and its list index, to onAction. The action is chosen each time invoke runs,
 * from kind and, in the fallback case, from resume.locked.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.view

import ro.cyvivan.app.entity.openapi.ResumeDataForList
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.actions.OpenResumeDetail
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.actions.PerformAction
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.actions.ResumeListActions

// kind picks the action: 0 opens the resume, 1 plays its videos, others ask for price or contact
class ResumeActionInvoker(
    private val onAction: (ResumeListActions) -> Unit,
    private val resume: ResumeDataForList,
    private val index: Int,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        // Any kind other than 0 or 1, negative values included, takes the fallback. There locked
        // must be exactly true to send get_price, so a null or false locked sends contact_options.
        when (kind) {
            0 -> onAction(OpenResumeDetail(resume, index))
            1 -> onAction(PerformAction("play_videos", resume, index))
            else -> onAction(
                PerformAction(
                    if (resume.locked == true) "get_price" else "contact_options",
                    resume,
                    index,
                )
            )
        }
    }
}
