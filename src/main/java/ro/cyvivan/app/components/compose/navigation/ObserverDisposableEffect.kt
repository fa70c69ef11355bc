/*
 * When disposed as a Compose DisposableEffect result, unregisters the stored observer from the
 * activity's lifecycle.
 */
package ro.cyvivan.app.components.compose.navigation

import androidx.activity.ComponentActivity
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver

class ObserverDisposableEffect(
    private val activity: ComponentActivity,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        activity.lifecycle.removeObserver(observer)
    }
}
