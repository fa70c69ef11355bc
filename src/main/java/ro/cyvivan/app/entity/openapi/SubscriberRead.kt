/*
 * Subscriber record bound from JSON, where unexpected properties are skipped.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class SubscriberRead(
    var id : Int? = 0,
    var name : String? = null,
    var email : String? = null,
    var type : String? = null,
    var isChecked : Boolean = false
) {
    /**
     * Yields only the name, or an empty string when name is null.
     */
    override fun toString(): String {
        return name ?: ""
    }
}
