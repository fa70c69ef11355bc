/*
 * Pairs an event name with an optional untyped array payload. toString prints the array's
 * contents.
 */
package ro.cyvivan.app.entity.websocket

data class NotificationEvent(
    var eventName: String,
    var data: Array<Any>? = null
) {
    override fun toString(): String {
        return "NotificationEvent(eventName=$eventName, data=${data?.contentToString()})"
    }
}
