package ro.cyvivan.app.modules.common.jobDetail.view

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.entity.candidate.GeneralObject
import ro.cyvivan.app.entity.openapi.Evaluation
import ro.cyvivan.app.entity.openapi.JobDetailSpokenLanguage

/**
 * The remainder of JobDetailActionHandler (src/main/java): a link's, a tag's and an action's tap,
 * on JobDetailView members no file holds. caseIndex picks the action, and p1 is cast to that case's type, so a mismatched argument throws
 * ClassCastException.
 */
class JobDetailActionHandlerPending(val activity: JobDetailView, val caseIndex: Int) : (Any) -> Any? {
    override fun invoke(p1: Any): Any? {
        return when (caseIndex) {
            0 -> {
                activity.handleLinkClick(p1 as String)
                Unit
            }
            2 -> {
                activity.handleTagClick(p1 as String)
                Unit
            }
            3 -> {
                activity.handleActionClick()
                Unit
            }
            // 1, 4, 5 and the evaluation (else) are built in src/main/java (same path).
            else -> throw IllegalStateException("case $caseIndex is not here")
        }
    }
}
