/*
 * Request body for a password reset, naming the account by email or phone.
 */
package ro.cyvivan.app.entity.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class PasswordResetRequest(val emailOrPhone: String)
