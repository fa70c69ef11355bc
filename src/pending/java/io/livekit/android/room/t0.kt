/*
 * Holds the state of e1.h across a suspension and, when resumed, re-enters h with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package io.livekit.android.room

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation state for [e1.h].
 */
class t0(
    @JvmField val e: e1,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
  @JvmField var a: e1? = null

  @JvmField var b: Any? = null

  @JvmField var c: Long = 0

  @JvmField var d: Any? = null

  @JvmField var f: Int = 0

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    d = result.value
    // Setting the top bit of f marks this call as a resume, which h can test instead of starting
    // fresh.
    f = f or Int.MIN_VALUE
    return e.h(null, this,)
  }
}
