/*
 * Opens the personal link's URL through the activity when a view is clicked; every mode, including
 * any unknown one, takes the same path.
 */
package ro.cyvivan.app.modules.common.cvView.view

import android.view.View
import ro.cyvivan.app.entity.company.PersonalLink

class PersonalLinkClickListener(
    private val activity: BaseCvViewActivity,
    private val link: PersonalLink,
    private val mode: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (mode) {
            0 -> activity.openUrl(link.url)
            1 -> activity.openUrl(link.url)
            else -> activity.openUrl(link.url)
        }
    }
}
