/*
 * Reply to a password reset request, holding a confirmation token that may be absent.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ResetPasswordRequestResponse(
        val confirmationToken: String? = null
)
