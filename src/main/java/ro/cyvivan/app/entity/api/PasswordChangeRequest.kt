/*
 * Request body to change the password: the current one, plus the new one entered twice.
 */
package ro.cyvivan.app.entity.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class PasswordChangeRequest(var currentPassword: String, var newPassword: String, var newPasswordConfirmation: String)
