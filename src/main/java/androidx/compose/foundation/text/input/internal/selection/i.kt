package androidx.compose.foundation.text.input.internal.selection

import android.app.Activity
import android.content.Context
import kotlin.reflect.KClass
import ro.cyvivan.app.modules.common.compose.launchActivity

/**
 * Merged lambda class of the minified build (app code, not Compose's): [kind] picks the body.
 * Only the shell part's case is written here: 9, the bottom bar's tab callback of BaseScreen
 * ([first] the Context, [second] the KClass of the screen showing the bar).
 */
class i(val kind: Int, val first: Any?, val second: Any?) : (Int, KClass<out Activity>) -> Unit {
    override fun invoke(itemId: Int, activityClass: KClass<out Activity>) {
        when (kind) {
            9 -> {
                // A tap on the tab of the screen already shown opens nothing; another tab brings
                // its screen forward (launchActivity reorders an open one to the front).
                if (activityClass != second) {
                    launchActivity(first as Context, activityClass)
                }
            }
            else -> throw IllegalStateException("kind $kind is not in the build")
        }
    }
}
