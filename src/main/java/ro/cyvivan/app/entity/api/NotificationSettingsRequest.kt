/*
 * Request body carrying a list of integer notification types; unknown JSON fields are ignored.
 */
package ro.cyvivan.app.entity.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class NotificationSettingsRequest(var notificationType: MutableList<Int>)
