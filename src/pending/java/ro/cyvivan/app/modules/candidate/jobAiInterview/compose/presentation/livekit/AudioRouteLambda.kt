/*
 * Holds two coroutine bodies in one class, chosen by the kind field that each constructor sets.
 * Each run goes through invoke, then create, which copies the fields into a fresh instance bound
 * to the given continuation, then invokeSuspend on that copy. On Android S and later, the audio
 * body picks a communication device. If none matches, it falls back to reporting the current
 * device, and it writes the outcome to the controller's speakerphone state. The paging body only
 * reads the pager position and may call the load callback. Neither body has a suspension point, so
 * each finishes in a single call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.livekit

import android.media.AudioDeviceInfo
import android.media.AudioManager
import androidx.compose.foundation.pager.PagerState
import androidx.media3.exoplayer.analytics.x
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body of two kinds. Kind 0 routes audio to the speaker or the earpiece and
 * publishes the result in [RoomConnector.speakerphoneState]; kind 1 asks for the next page
 * when the pager is near the end of the list.
 */
class AudioRouteLambda : SuspendLambda,
    Function2<Any?, Any?, Any?> {
    /**
     * 0 selects the audio-routing body and 1 the paging body; create and invokeSuspend branch on
     * it, and any value other than 0 falls into the paging branch.
     */
    val kind: Int
    /**
     * For kind 0 this is the wanted speaker state; for kind 1 it is the reverse-layout setting,
     * where true turns the load request off.
     */
    val flag: Boolean
    /**
     * For kind 0 this is the coroutine receiver, set by create after construction; for kind 1 it
     * is the item list from the constructor, and the receiver passed to create is dropped.
     */
    var data: Any? = null
    val target: Any?
    val owner: Any?

    constructor(
        speakerOn: Boolean,
        audioManager: AudioManager,
        controller: RoomConnector,
        completion: Continuation<Any>,
    ) : super(2, completion as Continuation<Any?>) {
        this.kind = 0
        this.flag = speakerOn
        this.target = audioManager
        this.owner = controller
    }

    constructor(
        reverseLayout: Boolean,
        items: List<Any?>,
        pagerState: PagerState,
        onLoadNext: Function0<Unit>?,
        completion: Continuation<Any?>,
    ) : super(2, completion) {
        this.kind = 1
        this.flag = reverseLayout
        this.data = items
        this.target = pagerState
        this.owner = onLoadNext
    }

    /**
     * Rebuilds an instance of the same kind from the stored fields so that each run has its own
     * continuation; only kind 0 keeps value as data.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (kind) {
            0 -> {
                val lambda = AudioRouteLambda(flag, target as AudioManager, owner as RoomConnector, completion as Continuation<Any>)
                lambda.data = value
                return lambda as Continuation<Unit>
            }
            else -> return AudioRouteLambda(flag, data as List<Any?>, target as PagerState, owner as Function0<Unit>?, completion as Continuation<Any?>) as Continuation<Unit>
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1, p2 as Continuation<*>) as AudioRouteLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                val controller = owner as RoomConnector
                val audioManager = target as AudioManager
                obj.getOrThrow()
                val scope = data as CoroutineScope
                @Suppress("NewApi")
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                    // The speaker when flag is true, otherwise the earpiece.
                    val deviceType = if (flag) AudioDeviceInfo.TYPE_BUILTIN_SPEAKER else AudioDeviceInfo.TYPE_BUILTIN_EARPIECE
                    // Takes the first listed device of that type, or null when the platform lists
                    // none.
                    val device = audioManager.availableCommunicationDevices.firstOrNull { device -> device.type == deviceType }
                    if (device != null) {
                        x.p(audioManager, device)
                        // The state is written only after the device call returns, so a throw from
                        // that call leaves it unchanged.
                        controller.speakerphoneState.value = flag
                    } else {
                        // No matching device: report whether the current device is the speaker.
                        controller.speakerphoneState.value = audioManager.communicationDevice?.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER
                    }
                } else {
                    // Before Android S the legacy speakerphone switch is used.
                    @Suppress("DEPRECATION")
                    audioManager.isSpeakerphoneOn = flag
                    controller.speakerphoneState.value = flag
                }
                return kotlin.Unit
            }
            else -> {
                val items = data as List<Any?>
                obj.getOrThrow()
                // Example: with 10 items and page 8, 8 >= 8 holds, so the callback runs; page 7
                // does not. An empty list or a reversed layout never triggers it, and a null
                // callback is skipped.
                if (!flag && items.isNotEmpty() && (target as PagerState).currentPage >= items.size - 2) {
                    (owner as Function0<Unit>?)?.invoke()
                }
                return kotlin.Unit
            }
        }
    }
}
