/*
 * Adapts a no-argument callback into the KeyboardActionScope receiver function that
 * KeyboardActions expects.
 */
package ro.cyvivan.app.modules.common.settings.compose.view

import androidx.compose.foundation.text.KeyboardActionScope

class KeyboardActionHandler(
    private val kind: Int,
    private val callback: () -> Unit
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(scope: KeyboardActionScope) {
        // Both branches call the callback, so kind never changes behaviour and the scope goes
        // unused.
        when (kind) {
            0 -> callback()
            else -> callback()
        }
    }
}
