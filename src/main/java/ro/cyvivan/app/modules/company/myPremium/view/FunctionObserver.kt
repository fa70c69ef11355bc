/*
 * Adapts a one-argument Kotlin function into a LiveData Observer whose identity is the wrapped
 * function. Values that reach onChanged are passed straight to the function. getFunctionDelegate
 * exposes that same function, so equals and hashCode compare wrappers by it and not by the wrapper
 * object. The kind number picks a branch in each method, but every branch behaves the same, so two
 * wrappers of one function are equal whatever their kind.
 */
package ro.cyvivan.app.modules.company.myPremium.view

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards every value to the wrapped function.
class FunctionObserver(
    val function: Function1<Any?, Unit>,
    val kind: Int,
) : Observer<Any?>, FunctionAdapter {
    /**
     * Reports the wrapped function as this adapter's identity. Every kind, including values
     * outside 0 to 8, returns the same function object, and equals and hashCode below rely on
     * that.
     */
    override fun getFunctionDelegate(): Function<*> =
        when (kind) {
            0 -> function
            1 -> function
            2 -> function
            3 -> function
            4 -> function
            5 -> function
            6 -> function
            7 -> function
            8 -> function
            else -> function
        }

    /**
     * LiveData calls this with each new value. The value, null included, goes unchanged to the
     * function and the Unit result is dropped. Any exception the function throws propagates into
     * the LiveData dispatch.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> function.invoke(value)
            1 -> function.invoke(value)
            2 -> function.invoke(value)
            3 -> function.invoke(value)
            4 -> function.invoke(value)
            5 -> function.invoke(value)
            6 -> function.invoke(value)
            7 -> function.invoke(value)
            8 -> function.invoke(value)
            else -> function.invoke(value)
        }
    }

    /**
     * Hashes the delegate rather than this wrapper so the hash agrees with equals: two wrappers
     * around one function hash alike.
     */
    override fun hashCode(): Int =
        when (kind) {
            0 -> getFunctionDelegate().hashCode()
            1 -> getFunctionDelegate().hashCode()
            2 -> getFunctionDelegate().hashCode()
            3 -> getFunctionDelegate().hashCode()
            4 -> getFunctionDelegate().hashCode()
            5 -> getFunctionDelegate().hashCode()
            6 -> getFunctionDelegate().hashCode()
            7 -> getFunctionDelegate().hashCode()
            8 -> getFunctionDelegate().hashCode()
            else -> getFunctionDelegate().hashCode()
        }

    /**
     * Equal only to an object that is both an Observer and a FunctionAdapter with an equal
     * delegate. Null fails the first type check and gives false. LiveData finds observers by
     * equality, so passing removeObserver a second wrapper of the same function removes the first
     * one.
     */
    override fun equals(other: Any?): Boolean = when (kind) {
        0 -> other.let {
            return@let other is Observer<*> && other is FunctionAdapter &&
                    getFunctionDelegate() == (other as FunctionAdapter)
                .getFunctionDelegate()
        }
        1 -> other.let {
            return@let other is Observer<*> && other is FunctionAdapter &&
                    getFunctionDelegate() == (other as FunctionAdapter)
                .getFunctionDelegate()
        }
        2 -> other.let {
            return@let other is Observer<*> && other is FunctionAdapter &&
                    getFunctionDelegate() == (other as FunctionAdapter)
                .getFunctionDelegate()
        }
        3 -> other.let {
            return@let other is Observer<*> && other is FunctionAdapter &&
                    getFunctionDelegate() == (other as FunctionAdapter)
                .getFunctionDelegate()
        }
        4 -> other.let {
            return@let other is Observer<*> && other is FunctionAdapter &&
                    getFunctionDelegate() == (other as FunctionAdapter)
                .getFunctionDelegate()
        }
        5 -> other.let {
            return@let other is Observer<*> && other is FunctionAdapter &&
                    getFunctionDelegate() == (other as FunctionAdapter)
                .getFunctionDelegate()
        }
        6 -> other.let {
            return@let other is Observer<*> && other is FunctionAdapter &&
                    getFunctionDelegate() == (other as FunctionAdapter)
                .getFunctionDelegate()
        }
        7 -> other.let {
            return@let other is Observer<*> && other is FunctionAdapter &&
                    getFunctionDelegate() == (other as FunctionAdapter)
                .getFunctionDelegate()
        }
        8 -> other.let {
            return@let other is Observer<*> && other is FunctionAdapter &&
                    getFunctionDelegate() == (other as FunctionAdapter)
                .getFunctionDelegate()
        }
        else -> other.let {
            // Kinds outside 0 to 8 take the same comparison, so kind never takes part in equality.
            return@let other is Observer<*> && other is FunctionAdapter &&
                    getFunctionDelegate() == (other as FunctionAdapter)
                .getFunctionDelegate()
        }
    }
}
