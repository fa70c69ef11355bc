/*
 * Forwards a UI action to a settings view model held as an untyped receiver. Kind 0 passes a
 * ChangeEmailAction to ChangeEmailViewModel.onIntent, and any other kind passes a
 * ChangePasswordAction to ChangePasswordViewModel.dispatch.
 */
package ro.cyvivan.app.modules.common.settings.view.ui

import kotlin.jvm.functions.Function1

import ro.cyvivan.app.modules.common.settings.actions.changeEmail.ChangeEmailAction
import ro.cyvivan.app.modules.common.settings.actions.changePassword.ChangePasswordAction
import ro.cyvivan.app.modules.common.settings.viewmodel.ChangeEmailViewModel
import ro.cyvivan.app.modules.common.settings.viewmodel.ChangePasswordViewModel

class ViewModelFunctionReference(
    private val kind: Int,
   private val receiver: Any,
): Function1<Any?, Unit> {
    /**
     * A receiver or action of the wrong class for the kind throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when(kind) {
            0 -> {
                (receiver as ChangeEmailViewModel).onIntent(p1 as ChangeEmailAction)
            }

            else -> {
                (receiver as ChangePasswordViewModel).dispatch(p1 as ChangePasswordAction)
            }
        }
    }
}
