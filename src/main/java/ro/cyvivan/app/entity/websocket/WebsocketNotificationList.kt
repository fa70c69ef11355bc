/*
 * One notification per language key en, ro and hu; any may be null and extra keys are ignored.
 */
package ro.cyvivan.app.entity.websocket

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class WebsocketNotificationList(
  var en: WebsocketNotification? = null,
  var ro: WebsocketNotification? = null,
  var hu: WebsocketNotification? = null
)
