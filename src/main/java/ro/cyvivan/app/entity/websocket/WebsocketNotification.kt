/*
 * Optional cta, message and url of a notification; Jackson skips unknown JSON fields.
 */
package ro.cyvivan.app.entity.websocket

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class WebsocketNotification(
  var cta: String? = null,
  var message: String? = null,
  var url: String? = null
)
