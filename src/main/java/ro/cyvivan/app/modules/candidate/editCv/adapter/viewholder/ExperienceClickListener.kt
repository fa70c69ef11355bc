/*
 * Forwards an experience row tap to the ExperienceAdapter's onAction callback and picks the action
 * code from kind. KIND_EDIT_ONLY gives EXPERIENCE_ACTION_EDIT, and any other kind gives
 * EXPERIENCE_ACTION_EDIT_AND_CLOSE. Because it is a function type, it can be passed wherever a
 * View lambda is expected.
 */
package ro.cyvivan.app.modules.candidate.editCv.adapter.viewholder

import android.view.View
import ro.cyvivan.app.entity.company.CvViewExperience
import ro.cyvivan.app.modules.candidate.editCv.adapter.ExperienceAdapter

class ExperienceClickListener(
    val holder: ExperienceViewHolder,
    val experience: CvViewExperience,
    private val kind: Int
) : (View) -> Unit {

    override fun invoke(v: View) {
        holder.bindingAdapter
            .let { it as ExperienceAdapter }
            .onAction?.invoke(
                experience,
                when (kind) {
                    KIND_EDIT_ONLY -> EXPERIENCE_ACTION_EDIT
                    else -> EXPERIENCE_ACTION_EDIT_AND_CLOSE
                })
    }

    companion object {
        const val KIND_EDIT_ONLY = 0
        const val EXPERIENCE_ACTION_EDIT = 10
        const val EXPERIENCE_ACTION_EDIT_AND_CLOSE = 11
    }
}
