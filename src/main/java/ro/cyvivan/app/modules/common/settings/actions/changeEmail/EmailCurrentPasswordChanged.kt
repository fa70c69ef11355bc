/*
 * Change-email action carrying a new current-password value; toString drops the Email prefix.
 */
package ro.cyvivan.app.modules.common.settings.actions.changeEmail

data class EmailCurrentPasswordChanged(@JvmField val password: String) : ChangeEmailAction {
    override fun toString(): String = "CurrentPasswordChanged(password=$password)"
}
