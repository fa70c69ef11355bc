/*
 * Turns a tap on a small resume card into an action name, which is reported with the resume to the
 * actionListener of the card's current ResumeListAdapter.
 */
package ro.cyvivan.app.modules.company.talentAndApplicantList.adapter.viewholder

import android.view.View

import ro.cyvivan.app.entity.openapi.ResumeDataForList
import ro.cyvivan.app.modules.company.talentAndApplicantList.adapter.ResumeListAdapter

class SmallCardActionListener(
    private val viewHolder: SmallCardResumeDataViewHolder,
    private val resume: ResumeDataForList,
    private val actionType: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        val parentAdapter = viewHolder.bindingAdapter as? ResumeListAdapter
        // actionType 0 becomes "call"; any other value, including 1, becomes "message".
        parentAdapter?.actionListener?.invoke(
            resume,
            if (actionType == 0) "call" else "message"
        )
    }
}
