/*
 * Deactivate-account action carrying the chosen reason as a GeneralObject; toString prints
 * ReasonSelected(reason=...) using that object's own toString.
 */
package ro.cyvivan.app.modules.common.settings.actions.deactivateAccount

import ro.cyvivan.app.entity.candidate.GeneralObject

data class DeactivateReasonSelected(@JvmField val reason: GeneralObject) : DeactivateAccountAction {
    override fun toString(): String = "ReasonSelected(reason=$reason)"
}
