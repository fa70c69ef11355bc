/*
 * Handles clicks from the CV screen's lists as a two-argument function whose argument types depend
 * on mode. Mode 0 takes a similar profile and an action name, then opens CvActionsActivity through
 * the activity's launcher. Other modes take an experience entry and a type code.
 */
package ro.cyvivan.app.modules.common.cvView.view

import android.content.Intent
import ro.cyvivan.app.entity.company.CvViewExperience
import ro.cyvivan.app.entity.openapi.ResumeDataForList
import ro.cyvivan.app.modules.company.cvActions.entity.CvActionsData
import ro.cyvivan.app.modules.company.cvActions.view.CvActionsActivity
import ro.cyvivan.app.modules.company.profile.view.ViewEmployerProfileActivity

class CvViewActionHandler(
    private val activity: BaseCvViewActivity,
    private val mode: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0 -> {
                val user = p1 as ResumeDataForList
                val action = p2 as String
                val cva = activity.cvActionsLauncher
                val data = CvActionsData(action, 0, activity.viewModel.jobSlug, "", user)
                val rId = activity.viewModel.rId
                // Key cv_actions_data is the same one CvActivityResultCallback reads back; R_ID
                // falls back to an empty string.
                val intent = Intent(activity, CvActionsActivity::class.java).apply {
                    putExtra("cv_actions_data", data)
                    putExtra("R_ID", rId ?: "")
                }
                cva.launch(intent)
            }
            else -> {
                val exp = p1 as CvViewExperience
                val type = p2 as Int
                // only type 11 opens the employer's profile
                if (type == 11) {
                    // A null or empty slug means there is no employer page, so the click is
                    // ignored.
                    if (!exp.workplaceSlug.isNullOrEmpty()) {
                        val intent = Intent(activity, ViewEmployerProfileActivity::class.java)
                        intent.putExtra("slug", exp.workplaceSlug)
                        activity.startActivity(intent)
                    }
                }
            }
        }
    }
}
