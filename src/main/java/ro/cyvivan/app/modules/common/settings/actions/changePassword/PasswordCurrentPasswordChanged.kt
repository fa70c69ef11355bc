/*
 * Change-password action holding the current password; toString prints the same
 * CurrentPasswordChanged label as the change-email action.
 */
package ro.cyvivan.app.modules.common.settings.actions.changePassword

data class PasswordCurrentPasswordChanged(@JvmField val password: String) : ChangePasswordAction {
    override fun toString(): String = "CurrentPasswordChanged(password=$password)"
}
