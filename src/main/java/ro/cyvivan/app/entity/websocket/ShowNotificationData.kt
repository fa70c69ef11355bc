/*
 * Carries a notification's sender, recipient, type and notification list, read by Jackson with
 * unknown JSON fields ignored. Every field defaults to null.
 */
package ro.cyvivan.app.entity.websocket

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ShowNotificationData(
    var from: String? = null,
    var notification: WebsocketNotificationList? = null,
    var to: String? = null,
    var type: String? = null
) {
    override fun toString(): String {
        return "ShowNotificationData(from=$from, notification=$notification, to=$to, type=$type)"
    }
}
