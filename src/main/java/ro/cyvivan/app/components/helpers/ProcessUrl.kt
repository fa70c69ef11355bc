/*
 * Starts URL processing in a new coroutine of the receiver scope and returns its Job.
 */
package ro.cyvivan.app.components.helpers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.processUrl(url: String) = launch {
    processUrlManualClick(url)
}
