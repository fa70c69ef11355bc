/*
 * Wraps one event with a nullable type, a timestamp kept as text and nested data.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class BjFeedEvent(
        val eventType: String? = null,
        val createdAt: String? = null,
        val eventData: BjFeedEventData? = null
) {
    /**
     * String interpolation prints "eventData=null" when the nested data is absent.
     */
    override fun toString(): String {
        return "eventData=${eventData}"
    }
}
