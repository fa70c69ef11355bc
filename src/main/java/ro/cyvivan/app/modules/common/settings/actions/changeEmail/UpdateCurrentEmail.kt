/*
 * Change-email action carrying an email string to set as the current one.
 */
package ro.cyvivan.app.modules.common.settings.actions.changeEmail

data class UpdateCurrentEmail(@JvmField val email: String) : ChangeEmailAction
