/*
 * Change-email action carrying the new email string as its only field.
 */
package ro.cyvivan.app.modules.common.settings.actions.changeEmail

data class NewEmailChanged(@JvmField val email: String) : ChangeEmailAction
