/*
 * Wraps one composable screen as a function of a Composer and a changed-flags int, so callers can
 * run it without a composable call site. Each run reads the current textRef.element and passes it
 * to PreferencesAndPermissionScreen.NotificationsPermissionScreen, together with two helpers built
 * from activity.
 */
package ro.cyvivan.app.modules.common.notificationsPermission.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import kotlin.jvm.internal.Ref
import org.chromium.support_lib_boundary.util.PreferencesAndPermissionScreen

class NotificationsPermissionActivityContent(
    val textRef: Ref.ObjectRef<String>,
    val activity: NotificationsPermissionActivity
) : Function2<Composer?, Int, Unit?> {
    // Screen content, run with the composer handed to invoke
    private val content: @Composable () -> Unit = {
        PreferencesAndPermissionScreen.NotificationsPermissionScreen(
            textRef.element,
            remember(activity) { ActionDispatcher(activity, 0) },
            remember(activity) { NotificationsPermissionPrefsProvider(activity, 3) }
        )
    }

    /**
     * Both helpers are remembered keyed on activity, so recomposition reuses them and only a
     * different activity rebuilds them.
     */
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        // A parameterless composable lambda can be called at runtime with a Composer and a changed
        // int, and this cast depends on that.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer?, Int) -> Unit).invoke(composer, changed)
    }
}
