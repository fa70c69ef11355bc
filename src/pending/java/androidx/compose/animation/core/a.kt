/*
 * Lets one class act as two different one-argument callbacks. It keeps a selector and four
 * captured objects, and on invoke casts them to the chosen target's types and forwards the input
 * as the last argument.
 */
package androidx.compose.animation.core

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Function1 whose [a] picks the captured call: 0 runs the Animatable animation step,
 * any other value the InfiniteTransition frame callback.
 */
class a : Function1<Any?, Any?> {
    @JvmField val a: Int
    @JvmField val b: Any?
    @JvmField val c: Any?
    @JvmField val d: Any?
    @JvmField val e: Any?
    constructor(kind: Int, first: Any?, second: Any?, third: Any?, fourth: Any?) {
        this.a = kind
        this.b = first
        this.c = second
        this.d = third
        this.e = fourth
    }
    /**
     * A captured value of the wrong type fails only here, as a ClassCastException. For any
     * non-zero kind the input must be a Long or null.
     */
    override fun invoke(input: Any?): Any? = when (a) {
        0 -> `Animatable$runAnimation$2`.a(
            b as Animatable<*, *>,
            c as AnimationState<*, *>,
            d as Function1<*, *>,
            e as Ref.BooleanRef,
            input as AnimationScope<*, *>
        )
        else -> `InfiniteTransition$run$1$1`.b(
            b as MutableState<Boolean>,
            c as InfiniteTransition,
            d as Ref.FloatRef,
            e as CoroutineScope,
            input as Long?
        )
    }
}
