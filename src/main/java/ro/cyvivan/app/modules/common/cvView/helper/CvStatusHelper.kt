/*
 * Translates an applicant status code into the resources that style a status badge, and checks
 * whether a comment offers a comment operation. Neither helper keeps state, and the style reaches
 * the caller through a callback rather than a return value.
 */
package ro.cyvivan.app.modules.common.cvView.helper

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.entity.company.Comment
import ro.cyvivan.app.entity.openapi.DispatchingSupplier

object CvStatusHelper {

    /**
     * Computed once, on the first read of value; the supplier passed in decides what it holds.
     */
    val lazyValue: Lazy<Any?> = lazy(DispatchingSupplier(29))

    /**
     * Hands all four resource ids to result in a single call, so the caller receives them as
     * separate named arguments.
     */
    fun resolveStatusStyle(
        status: Int,
        result: (containerBg: Int, contentColor: Int, stringId: Int, tint: Int) -> Unit
    ) {
        val containerBgColor: Int
        val contentColor: Int
        val textString: Int
        val tint: Int
        // For example, status 3 yields interviewBackground, interviewColor for both content and
        // tint, and the interview string. Statuses 2 and 23 share colors and differ only in text.
        when (status) {
            2 -> {
                containerBgColor = R.color.viewedBackground
                contentColor = R.color.warning
                textString = R.string.company_job_viewed_applicants
                tint = R.color.warning
            }
            3 -> {
                containerBgColor = R.color.interviewBackground
                contentColor = R.color.interviewColor
                textString = R.string.company_job_interview_applicants
                tint = R.color.interviewColor
            }
            4 -> {
                containerBgColor = R.color.rejectedBackground
                contentColor = R.color.error
                textString = R.string.company_job_rejected_applicants
                tint = R.color.error
            }
            21 -> {
                containerBgColor = R.color.shortlistBackground
                contentColor = R.color.primary
                textString = R.string.cv_action_shortlist
                tint = R.color.primary
            }
            22 -> {
                containerBgColor = R.color.hiredBackground
                contentColor = R.color.secondary
                textString = R.string.cv_detail_resume_candidate_status_hired
                tint = R.color.secondary
            }
            23 -> {
                containerBgColor = R.color.viewedBackground
                contentColor = R.color.warning
                textString = R.string.applicant_status_23
                tint = R.color.warning
            }
            else -> {
                containerBgColor = android.R.color.transparent
                contentColor = android.R.color.transparent
                textString = R.string.read_more
                tint = android.R.color.transparent
            }
        }
        result(containerBgColor, contentColor, textString, tint)
    }

    fun hasCommentOperation(comment: Comment): Boolean {
        // A null list of operations gives false, and so does an empty one.
        return comment.availableOperations?.any { op -> op.type == "comment" } ?: false
    }
}
