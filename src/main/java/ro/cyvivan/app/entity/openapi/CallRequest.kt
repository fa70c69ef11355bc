/*
 * Request naming a user for a call and whether it includes video.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class CallRequest(
    val user: String,
    val withVideo: Boolean
)
