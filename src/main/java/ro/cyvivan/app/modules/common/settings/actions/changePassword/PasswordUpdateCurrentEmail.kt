/*
 * Change-password action carrying an email; toString labels it UpdateCurrentEmail, the
 * change-email action's name.
 */
package ro.cyvivan.app.modules.common.settings.actions.changePassword

data class PasswordUpdateCurrentEmail(@JvmField val email: String) : ChangePasswordAction {
    override fun toString(): String = "UpdateCurrentEmail(email=$email)"
}
