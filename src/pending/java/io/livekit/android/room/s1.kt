/*
 * Routes each emitted event, by its type and the mode in a, to either eventBus.q or v1.f for the b
 * value, passing the emit continuation along. Mode 0 forwards an i event only while b.l() equals
 * l1.CONNECTED, and it builds j, k and h events with no data taken from the event. Any other mode
 * handles d and l events but not j, k or h. Events of no listed type are dropped, and emit returns
 * Unit.
 */
package io.livekit.android.room

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards collected room events; [a] selects which events are forwarded and where.
 */
class s1(
    @JvmField val b: v1,
    @JvmField val a: Int,
) : FlowCollector<Any?> {
  /**
   * The first matching type check wins. If the chosen call returns COROUTINE_SUSPENDED, emit
   * suspends until that call resumes the continuation.
   */
  override suspend fun emit(value: Any?): Unit = suspendCoroutineUninterceptedOrReturn { continuation ->
    var __then: Any? = Unit
    when (a) {
      0 -> {
        val room = b
        val eventBus = room.o
        val event = value as io.livekit.android.events.m
        if (event is io.livekit.android.events.i) {
          if (room.l() == l1.CONNECTED) {
            __then = eventBus.q(io.livekit.android.events.p(room, event.h, event.g, 15), continuation)
          }
        } else if (event is io.livekit.android.events.j) {
          __then = eventBus.q(io.livekit.android.events.p(), continuation)
        } else if (event is io.livekit.android.events.k) {
          __then = eventBus.q(io.livekit.android.events.p(), continuation)
        } else if (event is io.livekit.android.events.e) {
          __then = v1.f(room, io.livekit.android.events.p(room, event.f, 6), continuation)
        } else if (event is io.livekit.android.events.b) {
          val roomEvent = io.livekit.android.events.r(room, event.f, event.g, event.h,)
          __then = v1.f(room, roomEvent, continuation)
        } else if (event is io.livekit.android.events.f) {
          __then = v1.f(room, io.livekit.android.events.p(room, event.f, 7), continuation)
        } else if (event is io.livekit.android.events.g) {
          __then = eventBus.q(io.livekit.android.events.p(room, event.g, 8), continuation)
        } else if (event is io.livekit.android.events.h) {
          __then = eventBus.q(io.livekit.android.events.p(), continuation)
        }
      }
      else -> {
        val event = value as io.livekit.android.events.m
        val room = b
        if (event is io.livekit.android.events.i) {
          __then = v1.f(room, io.livekit.android.events.p(room, event.h, event.g, 15), continuation)
        } else if (event is io.livekit.android.events.d) {
          __then = v1.f(room, io.livekit.android.events.s(), continuation)
        } else if (event is io.livekit.android.events.l) {
          __then = v1.f(room, io.livekit.android.events.p(room, event.h, event.g, 21), continuation)
        } else if (event is io.livekit.android.events.g) {
          __then = v1.f(room, io.livekit.android.events.p(room, event.g, 8), continuation)
        } else if (event is io.livekit.android.events.e) {
          __then = v1.f(room, io.livekit.android.events.p(room, event.f, 6), continuation)
        } else if (event is io.livekit.android.events.b) {
          val roomEvent = io.livekit.android.events.r(room, event.f, event.g, event.h,)
          __then = v1.f(room, roomEvent, continuation)
        } else if (event is io.livekit.android.events.f) {
          __then = v1.f(room, io.livekit.android.events.p(room, event.f, 7), continuation)
        }
      }
    }
    // Any other return value, including one from the chosen call, is replaced with Unit.
    if (__then === COROUTINE_SUSPENDED) __then else Unit
  }
}
