/*
 * Describes a notification read from JSON, with its severity, status, body, call to action and a
 * route with parameters, skipping unknown fields.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import ro.cyvivan.app.entity.company.SimpleObject

/**
 * The type field defaults to the string "info" taken from NotificationType.INFO, not the enum
 * itself, and status starts at 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class NotificationRead(
    var notificationId: String? = null,
    var type: String? = NotificationType.INFO.type,
    var messageType: String? = null,
    var status: Int? = 0,
    var body: String? = null,
    var createdAt: String? = null,
    var cta: String? = null,
    var ctaUrl: String? = null,
    var routeName: String? = null,
    var routeParams: ArrayList<SimpleObject>? = ArrayList()
) {
    companion object {

        /**
         * These are known messageType values, but the field is a plain String, so any value is
         * accepted.
         */
        const val MESSAGE_TYPE_APPLICATION = "application-view"
        const val MESSAGE_TYPE_APPLICATION_INTERVIEW = "application-interview"
        const val MESSAGE_TYPE_APPLICATION_REJECT = "application-reject"
        const val MESSAGE_TYPE_APPLICATION_SHORTLISTED = "application-shortlisted"
        const val MESSAGE_TYPE_SEARCH_ALERT = "job-search-alert"

        /**
         * Keys for route parameters, kept apart from the messageType values.
         */
        const val PARAM_ID = "id"
        const val PARAM_SLUG = "slug"
    }
}
