/*
 * Holds two coroutine bodies for the room controller, chosen by kind. One hands a
 * ScreenFlowCollectors built from the controller to a flow read from the room. The other awaits F
 * on the room's w with f0.MICROPHONE and true, then writes false to the mute state. Both are state
 * machines driven by label: invoke makes a fresh instance through create and runs it, a suspended
 * call resumes with label 1, and any other label fails.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.livekit

import io.livekit.android.room.ScreenFlowCollectors
import io.livekit.android.room.track.f0
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.SharedFlow

/**
 * Coroutine body for [RoomConnector]. Kind 0 collects the room's shared flow into a
 * [ScreenFlowCollectors] collector; any other kind enables the local microphone and then clears
 * [RoomConnector.isMicMuted].
 */
class RoomStateLambda(
    val controller: RoomConnector,
    completion: Continuation<*>?,
    val kind: Int,
) : SuspendLambda(2, completion as Continuation<Any?>?),
    Function2<Any?, Any?, Any?> {
    /**
     * 0 before the first suspending call and 1 after it; it is set before the call so that a
     * resume enters the second branch.
     */
    var label = 0

    override fun invokeSuspend(obj1: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                val COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        obj1.getOrThrow()
                        val room = controller.room
                        val connectionState = room.p
                        val flowWithLifecycle = connectionState.c as SharedFlow<Any?>
                        val emitter = ScreenFlowCollectors(controller, 4)
                        label = 1
                        // The suspend function is called with this lambda as its continuation.
                        if ((flowWithLifecycle::collect as (Any?, Continuation<Any?>) -> Any?)(emitter, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    // Reached when resumed after collection ends; rethrows any failure from
                    // collect, otherwise falls through to the throw below.
                    1 -> obj1.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Collecting a shared flow never completes normally.
                throw KotlinNothingValueException()
            }
            else -> {
                val COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        obj1.getOrThrow()
                        val localParticipant = controller.room.w
                        label = 1
                        if ((localParticipant::F as (f0, Boolean, Continuation<Any?>) -> Any?)(f0.MICROPHONE, true, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> obj1.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reached only after the F call has finished without an exception, either directly
                // or on resume with label 1.
                controller.isMicMuted.value = false
                return Unit
            }
        }
    }

    /**
     * Any kind other than 0 is rebuilt as kind 1, and the receiver value is ignored.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (kind) {
            0 -> return RoomStateLambda(controller, completion, 0) as Continuation<Unit>
            else -> return RoomStateLambda(controller, completion, 1) as Continuation<Unit>
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1, p2 as Continuation<*>) as RoomStateLambda).invokeSuspend(Result.success(Unit))
}
