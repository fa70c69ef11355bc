/*
 * Styles a CV tag label by colouring its background, tinting its compound drawables and setting
 * its text and text colour from the four given ids.
 */
package ro.cyvivan.app.modules.company.cvView.view

import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import ro.cyvivan.app.components.extensions.color
import ro.cyvivan.app.components.extensions.colorFilter

class CvTagStyler(val tagView: TextView, val activity: EmployerCvViewActivity) :
    Function4<Int, Int, Int, Int, Unit> {

    override fun invoke(backgroundColor: Int, compoundTintColor: Int, textResId: Int, textColor: Int) {
        // The tag's background must be a GradientDrawable, and setColor changes that drawable
        // object itself.
        val bg = tagView.getBackground() as GradientDrawable
        bg.setColor(activity.color(backgroundColor))
        // getCompoundDrawables returns four slots (left, top, right, bottom), with null for each
        // empty one, hence the null check.
        for (drawable in tagView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(activity.colorFilter(compoundTintColor))
            }
        }
        tagView.setText(textResId)
        tagView.setTextColor(activity.color(textColor))

    }
}
