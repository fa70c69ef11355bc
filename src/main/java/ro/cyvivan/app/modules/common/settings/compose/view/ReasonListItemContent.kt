/*
 * Wraps a composable so it can be used as LazyItemScope item content.
 */
package ro.cyvivan.app.modules.common.settings.compose.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class ReasonListItemContent(
    private val kind: Int,
    private val content: @Composable () -> Unit
) {
    /**
     * Both kinds draw the content unchanged, and the LazyItemScope receiver is not used.
     */
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        when (kind) {
            0 -> content()
            else -> content()
        }
    }
}
