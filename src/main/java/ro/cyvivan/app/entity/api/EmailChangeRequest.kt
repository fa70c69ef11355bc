/*
 * Request body to change the email, checked against the current password.
 */
package ro.cyvivan.app.entity.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class EmailChangeRequest(
    val email: String,
    val currentPassword: String,
)
