package ro.cyvivan.app.modules.common.cvView.view

import android.content.Intent
import ro.cyvivan.app.entity.company.CvViewExperience
import ro.cyvivan.app.modules.company.profile.view.ViewEmployerProfileActivity

/**
 * The CV's experience rows (written from CvViewDataHandler, its caller): a row asking to open its
 * employer (action 11) opens the employer's profile when the row names one. mode 1 is the
 * experience list, the only one the handler gives.
 */
class CvViewItemClickListener(
    private val activity: BaseCvViewActivity,
    private val mode: Int,
) : (CvViewExperience, Int) -> Unit {

    override fun invoke(experience: CvViewExperience, action: Int) {
        if (mode == 1 && action == 11 && !experience.workplaceSlug.isNullOrEmpty()) {
            activity.startActivity(
                Intent(activity, ViewEmployerProfileActivity::class.java).putExtra("slug", experience.workplaceSlug)
            )
        }
    }
}
