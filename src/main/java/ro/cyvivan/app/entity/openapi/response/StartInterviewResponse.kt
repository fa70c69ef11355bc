/*
 * Response with token, room name and URL, read from snake_case JSON names; all default null.
 */
package ro.cyvivan.app.entity.openapi.response

import com.fasterxml.jackson.annotation.JsonProperty

data class StartInterviewResponse(
    @JsonProperty("token")      val token: String? = null,
    @JsonProperty("room_name")  val roomName: String? = null,
    @JsonProperty("livekit_url") val livekitUrl: String? = null
)
