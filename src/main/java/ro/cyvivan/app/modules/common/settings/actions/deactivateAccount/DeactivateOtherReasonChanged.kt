/*
 * Deactivate-account action carrying a free-text reason; toString omits the Deactivate prefix.
 */
package ro.cyvivan.app.modules.common.settings.actions.deactivateAccount

data class DeactivateOtherReasonChanged(@JvmField val reason: String) : DeactivateAccountAction {
    override fun toString(): String = "OtherReasonChanged(reason=$reason)"
}
