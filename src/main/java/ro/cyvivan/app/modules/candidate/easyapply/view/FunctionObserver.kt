package ro.cyvivan.app.modules.candidate.easyapply.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.activity.ActionDispatchFunction

/**
 * Observer that forwards each observed value to a wrapped function; [kind] tells which
 * function type was passed in. Only kinds 0 (EasyApplyCallback, the easy-apply answers) and 1
 * (ActionDispatchFunction, e.g. the salary estimate screen's results) are written here; the other kinds wait with the rest of this file in
 * src/pending (FunctionObserver.kt there) until their handlers compile.
 */
class FunctionObserver<T> private constructor(
    val kind: Int,
    val function: Function1<*, *>,
) : Observer<T>, FunctionAdapter {
    constructor(function: EasyApplyCallback) : this(0, function)
    constructor(function: ActionDispatchFunction) : this(1, function)

    /**
     * The value is forwarded unchanged, including null when T is nullable; nothing is filtered or
     * cached.
     */
    override fun onChanged(value: T) {
        when (kind) {
            0 -> (function as EasyApplyCallback).invoke(value)
            1 -> (function as ActionDispatchFunction).invoke(value)
            else -> throw IllegalStateException("kind $kind is not in the build")
        }
    }

    /**
     * This exposes the wrapped function, which equals and hashCode compare instead of the wrapper
     * itself.
     */
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two observers built around the same function are equal even when their kinds differ. This
     * lets a newly built wrapper match one already registered with LiveData, for example when
     * calling removeObserver.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
            other is FunctionAdapter &&
            functionDelegate == other.functionDelegate
    }

    /**
     * Hashing the delegate keeps hashCode consistent with equals: equal wrappers share a delegate
     * and so share a hash.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
