/*
 * Change-password action carrying the new password string as its only field.
 */
package ro.cyvivan.app.modules.common.settings.actions.changePassword

data class NewPasswordChanged(@JvmField val password: String) : ChangePasswordAction
