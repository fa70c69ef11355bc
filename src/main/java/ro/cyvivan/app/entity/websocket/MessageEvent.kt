/*
 * Wraps a single mutable event name.
 */
package ro.cyvivan.app.entity.websocket

data class MessageEvent(
    var eventName: String
) {
    override fun toString(): String {
        return "MessageEvent(eventName=$eventName)"
    }
}
