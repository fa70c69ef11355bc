/*
 * Launches the given class as an activity, so the launcher can be passed around as a plain
 * function; classes that are not Activity subclasses are ignored.
 */
package ro.cyvivan.app.modules.common.compose

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity

class ActivityLauncher(private val activity: AppCompatActivity, private val mode: Int) : (Class<*>) -> Unit {
    override fun invoke(newClass: Class<*>) {
        when (mode) {
            0 -> {
                // A Fragment class, for example, fails this check, so the call does nothing.
                if (Activity::class.java.isAssignableFrom(newClass)) {
                    launchActivity(activity, newClass.kotlin)
                }
            }
            else -> {
                if (Activity::class.java.isAssignableFrom(newClass)) {
                    launchActivity(activity, newClass.kotlin)
                }
            }
        }
    }
}
