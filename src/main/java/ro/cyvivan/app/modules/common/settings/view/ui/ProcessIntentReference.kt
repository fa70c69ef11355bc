package ro.cyvivan.app.modules.common.settings.view.ui

import kotlin.jvm.internal.FunctionReferenceImpl

/** Reference to a settings view model's intent handler, handed to its screen as onIntent. */
class ProcessIntentReference(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, val kind: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // kind 0 is the change-email view model's, 1 the change-password one's.
        ViewModelFunctionReference(kind, receiver!!).invoke(p1)
        return Unit
    }
}
