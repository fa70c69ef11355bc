package ro.cyvivan.app.modules.common.settings.view.ui

import kotlin.jvm.internal.FunctionReferenceImpl
import ro.cyvivan.app.modules.common.settings.actions.changeEmail.ChangeEmailAction
import ro.cyvivan.app.modules.common.settings.viewmodel.ChangeEmailViewModel
import ro.cyvivan.app.modules.common.settings.actions.changePassword.ChangePasswordAction
import ro.cyvivan.app.modules.common.settings.viewmodel.ChangePasswordViewModel

/** Reference to a settings view model's intent handler, handed to its screen as onIntent. */
class ProcessIntentReference(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, val kind: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (val target = receiver) {
            is ChangeEmailViewModel -> target.onIntent(p1 as ChangeEmailAction)
            is ChangePasswordViewModel -> target.dispatch(p1 as ChangePasswordAction)
        }
        return Unit
    }
}
