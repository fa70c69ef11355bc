/*
 * Holds one tracking event; its kind fields are plain strings rather than enum types, so any text
 * fits.
 */
package ro.cyvivan.app.components.event.trackingMicroservice

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Jackson skips unknown JSON properties, while entityId, timestamp and sessionId have no defaults
 * and must always be given.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TrackEvent(
    var eventType: String = "",
    var entityType: String = "",
    var entityId: String,
    var listType: String? = null,
    var listUuid: String? = null,
    var action: String? = null,
    var position: Int? = null,
    var timestamp: Long,
    var sessionId: String,
    var userId: String? = null,
    var viewContext: String? = null,
    var parentId: String? = null,
    var metadata: ArrayList<HashMap<String,String>>? = null
)
