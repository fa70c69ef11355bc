/*
 * Holds the user id, user name and company name for a starting video call. userId defaults to 0,
 * not null.
 */
package ro.cyvivan.app.entity.websocket

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class VideoCallStart(
    var userId: Int? = 0,
    var userName: String? = null,
    var companyName: String? = null
) {
    override fun toString(): String {
        return "VideoCallStart(userId=$userId, userName=$userName, companyName=$companyName)"
    }
}
