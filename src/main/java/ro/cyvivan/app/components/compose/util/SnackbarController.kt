/*
 * Holds one app-wide channel through which code sends snackbar events to whatever UI collects
 * them.
 */
package ro.cyvivan.app.components.compose.util

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

object SnackbarController {
    /**
     * A rendezvous channel: sendEvent suspends until a collector takes the event, and each event
     * reaches exactly one collector.
     */
    private val _events = Channel<SnackbarEvent>()
    val events= _events.receiveAsFlow()

    suspend fun sendEvent(event: SnackbarEvent) {
        _events.send(event)
    }


}
