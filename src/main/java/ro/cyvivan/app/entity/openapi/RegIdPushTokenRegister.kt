/*
 * Request body carrying a push token to register.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class RegIdPushTokenRegister(
        var token: String = ""
)
