/*
 * Request body pairing a confirmation token with the new password; unknown JSON keys are ignored.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class PasswordChangeRequest(val confirmationToken: String,
                                 val password: String)
