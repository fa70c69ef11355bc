/*
 * Maps a JSON response holding a client secret and a nested ephemeral key object.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class EphemeralKeyResponse(
    var clientSecret: String? = "",
    var ephemeralKey: EphemeralKeyObject = EphemeralKeyObject()
)
