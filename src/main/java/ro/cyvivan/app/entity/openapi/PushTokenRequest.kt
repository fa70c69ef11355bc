/*
 * Jackson-mapped token body whose non-null type defaults to "fcm_android" and token to empty.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class PushTokenRequest(
    var type: String = "fcm_android",
    var token: String = ""
)
