/*
 * Chains decorator functions around a dispatch function so that the first decorator given ends up
 * outermost.
 */
package com.solvidor.clientcore.redux

internal fun compose(
    vararg d: (Function1<Action<*>, Action<*>>) -> Function1<Action<*>, Action<*>>
): (Function1<Action<*>, Action<*>>) -> Function1<Action<*>, Action<*>> {
    return { initial ->
        var fn = initial
        // Reversing first makes d[0] wrap all the others: compose(a, b)(f) yields a(b(f)).
        d.toList().reversed().filterNotNull().forEach { dec ->
            fn = dec(fn)
        }

        fn
    }
}
