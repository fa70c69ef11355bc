/*
 * Change-password action carrying the confirmation value for the new password.
 */
package ro.cyvivan.app.modules.common.settings.actions.changePassword

data class ConfirmNewPasswordChanged(@JvmField val password: String) : ChangePasswordAction
