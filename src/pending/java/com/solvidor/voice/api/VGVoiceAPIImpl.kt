/*
 * Exposes voice-call operations in two forms over one shared core client: callback methods and
 * suspend methods. Each callback method submits a task to the executor and returns at once. That
 * task calls a private companion action, or the core directly for the full say, which invokes the
 * core client and passes its error or result to the caller's callback. Each suspend method wraps
 * the matching callback method in suspendCoroutine and resumes from that callback, so it still
 * goes through the executor. Push invites differ: parsing runs on the caller's thread and only
 * processing is queued.
 */
package com.solvidor.voice.api

import com.solvidor.android_core.InternalSolvidorAPI
import com.solvidor.android_core.extractJsonFromPushData
import com.solvidor.clientcore.core.CoreClientWithMedia
import com.solvidor.clientcore.core.api.PushInvite
import com.solvidor.clientcore.core.api.errors.SolvidorError
import com.solvidor.clientcore.core.api.models.GetCallLegsParameters
import com.solvidor.clientcore.core.api.models.Leg
import com.solvidor.clientcore.core.api.models.LegsPage
import java.util.concurrent.ExecutorService
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Implementation for [VGVoiceAPI].
 */
@InternalSolvidorAPI
class VGVoiceAPIImpl(
    private val core: CoreClientWithMedia,
    internal val voiceCallbackAPI: VGVoiceCallbackAPIImpl,
    private val executor: ExecutorService
): VGVoiceAPI {

    /**
     * The Future returned by submit is discarded, so the caller learns the outcome only through
     * the callback.
     */
    override fun answer(callId: String, callback: (Exception?) -> Unit) {
        executor.submit { answerAction(this, callId, callback) }
    }

    override fun disableEarmuff(callId: String, callback: (Exception?) -> Unit) {
        executor.submit { disableEarmuffAction(this, callId, callback) }
    }

    override fun disableNoiseSuppression(callId: String, callback: (Exception?) -> Unit) {
        executor.submit { disableNoiseSuppressionAction(this, callId, callback) }
    }

    override fun enableEarmuff(callId: String, callback: (Exception?) -> Unit) {
        executor.submit { enableEarmuffAction(this, callId, callback) }
    }

    override fun enableNoiseSuppression(callId: String, callback: (Exception?) -> Unit) {
        executor.submit { enableNoiseSuppressionAction(this, callId, callback) }
    }

    /**
     * The parameters are passed through to the core unchanged, null included.
     */
    override fun getCallLegs(
        callId: String,
        parameters: GetCallLegsParameters?,
        callback: (Exception?, LegsPage?) -> Unit
    ) {
        executor.submit { getCallLegsAction(this, callId, parameters, callback) }
    }

    override fun getLeg(legId: String, callback: (Exception?, Leg?) -> Unit) {
        executor.submit { getLegAction(this, legId, callback) }
    }

    /**
     * Shorthand for hanging up without a reason; both reason text and code reach the core as null.
     */
    override fun hangup(callId: String, callback: (Exception?) -> Unit) {
        hangup(callId, null, null, callback)
    }

    override fun hangup(
        callId: String,
        reasonText: String?,
        reasonCode: String?,
        callback: (Exception?) -> Unit
    ) {
        executor.submit { hangupAction(this, callId, reasonText, reasonCode, callback) }
    }

    override fun mute(callId: String, callback: (Exception?) -> Unit) {
        executor.submit { muteAction(this, callId, callback) }
    }

    override fun reconnectCall(legId: String, callback: (Exception?) -> Unit) {
        executor.submit { reconnectCallAction(this, legId, callback) }
    }

    override fun reject(callId: String, callback: (Exception?) -> Unit) {
        executor.submit { rejectAction(this, callId, callback) }
    }

    /**
     * Fills the core's say options with fixed defaults: level 1, loop 1, queue true, voice "Amy",
     * ssml false.
     */
    override fun say(callId: String, text: String, callback: (Exception?) -> Unit) {
        say(callId, text, 1, 1, true, "Amy", false, callback)
    }

    override fun say(
        callId: String,
        text: String,
        level: Int,
        loop: Int,
        queue: Boolean,
        voiceName: String,
        ssml: Boolean,
        callback: (Exception?) -> Unit
    ) {
        // Unlike the other operations, this task calls the core inline rather than through a
        // companion action; the error still goes straight to the callback.
        executor.submit {
            core.say(callId, text, level, loop, queue, voiceName, ssml) { error -> callback(error) }
        }
    }

    override fun sendDTMF(callId: String, digits: String, callback: (Exception?) -> Unit) {
        executor.submit { sendDtmfAction(this, callId, digits, callback) }
    }

    /**
     * A null context map is passed to the core as is; the callback receives the error and a call
     * ID from the core.
     */
    override fun serverCall(context: Map<String, String>?, callback: (Exception?, String?) -> Unit) {
        executor.submit { serverCallAction(this, context, callback) }
    }

    /**
     * Declared to throw SolvidorError; anything thrown while extracting or parsing reaches the
     * caller directly, since those steps run on the calling thread before any task is queued.
     */
    @Throws(SolvidorError::class)
    override fun processPushCallInvite(data: String): String? {
        val payload = extractJsonFromPushData(data)
        // If the payload does not yield an invite, null is returned and nothing is submitted.
        val pushInvite = core.parsePushCallInvite(payload) ?: return null

        // Processing is only queued here, so the caller receives the call ID before the core has
        // necessarily finished with the invite.
        executor.submit { processPushCallInviteAction(this, pushInvite) }
        return pushInvite.callID
    }

    override fun unmute(callId: String, callback: (Exception?) -> Unit) {
        executor.submit { unmuteAction(this, callId, callback) }
    }

    /**
     * Each action receives the instance as a parameter and uses its core client, forwarding the
     * core's error and any result to the caller's callback unchanged.
     */
    companion object {
        private fun answerAction(
            impl: VGVoiceAPIImpl, callId: String, callback: (Exception?) -> Unit
        ) = impl.core.answerCall(callId) { error -> callback(error) }

        private fun disableEarmuffAction(
            impl: VGVoiceAPIImpl, callId: String, callback: (Exception?) -> Unit
        ) = impl.core.disableEarmuff(callId) { error -> callback(error) }

        private fun disableNoiseSuppressionAction(
            impl: VGVoiceAPIImpl, callId: String, callback: (Exception?) -> Unit
        ) = impl.core.disableNoiseSuppression(callId) { error -> callback(error) }

        private fun enableEarmuffAction(
            impl: VGVoiceAPIImpl, callId: String, callback: (Exception?) -> Unit
        ) = impl.core.enableEarmuff(callId) { error -> callback(error) }

        private fun enableNoiseSuppressionAction(
            impl: VGVoiceAPIImpl, callId: String, callback: (Exception?) -> Unit
        ) = impl.core.enableNoiseSuppression(callId) { error -> callback(error) }

        private fun getCallLegsAction(
            impl: VGVoiceAPIImpl,
            callId: String,
            parameters: GetCallLegsParameters?,
            callback: (Exception?, LegsPage?) -> Unit
        ) = impl.core.getCallLegs(callId, parameters) { error, page -> callback(error, page) }

        private fun getLegAction(
            impl: VGVoiceAPIImpl, legId: String, callback: (Exception?, Leg?) -> Unit
        ) = impl.core.getLeg(legId) { error, leg -> callback(error, leg) }

        private fun muteAction(
            impl: VGVoiceAPIImpl, callId: String, callback: (Exception?) -> Unit
        ) = impl.core.mute(callId) { error -> callback(error) }

        /**
         * The reason text and code may both be null, as the short hangup overload sends them, and
         * are passed to the core as given.
         */
        private fun hangupAction(
            impl: VGVoiceAPIImpl, callId: String, reasonText: String?, reasonCode: String?,
            callback: (Exception?) -> Unit
        ) = impl.core.hangupCall(callId, reasonText, reasonCode) { error -> callback(error) }

        /**
         * The invite goes to ProcessPushCallInviteCallback together with the instance, so the core
         * reports its outcome to that object; this operation has no caller callback.
         */
        private fun processPushCallInviteAction(impl: VGVoiceAPIImpl, pushInvite: PushInvite) {
            impl.core.processPushCallInvite(pushInvite, ProcessPushCallInviteCallback(impl, pushInvite))
        }

        /**
         * Reconnecting is addressed by a leg ID, not a call ID.
         */
        private fun reconnectCallAction(
            impl: VGVoiceAPIImpl, legId: String, callback: (Exception?) -> Unit
        ) = impl.core.reconnectCall(legId) { error -> callback(error) }

        private fun rejectAction(
            impl: VGVoiceAPIImpl, callId: String, callback: (Exception?) -> Unit
        ) = impl.core.rejectCall(callId) { error -> callback(error) }

        private fun sendDtmfAction(
            impl: VGVoiceAPIImpl, callId: String, digits: String, callback: (Exception?) -> Unit
        ) = impl.core.sendDTMF(callId, digits) { error -> callback(error) }

        private fun serverCallAction(
            impl: VGVoiceAPIImpl, map: Map<String, String>?, callback: (Exception?, String?) -> Unit
        ) = impl.core.serverCall(map) { error, callId -> callback(error, callId) }

        private fun unmuteAction(
            impl: VGVoiceAPIImpl, callId: String, callback: (Exception?) -> Unit
        ) = impl.core.unmute(callId) { error -> callback(error) }
    }

    /**
     * suspendCoroutine suspends until the callback fires; a non-null error is thrown to the
     * caller, otherwise Unit is returned. The other Unit-returning suspend methods below follow
     * the same pattern.
     */
    override suspend fun answer(callId: String): Unit = suspendCoroutine { cont ->
        answer(callId) { error ->
            if (error != null) cont.resumeWithException(error) else cont.resume(Unit)
        }
    }

    override suspend fun disableEarmuff(callId: String): Unit = suspendCoroutine { cont ->
        disableEarmuff(callId) { error ->
            if (error != null) cont.resumeWithException(error) else cont.resume(Unit)
        }
    }

    override suspend fun disableNoiseSuppression(callId: String): Unit = suspendCoroutine { cont ->
        disableNoiseSuppression(callId) { error ->
            if (error != null) cont.resumeWithException(error) else cont.resume(Unit)
        }
    }

    override suspend fun enableEarmuff(callId: String): Unit = suspendCoroutine { cont ->
        enableEarmuff(callId) { error ->
            if (error != null) cont.resumeWithException(error) else cont.resume(Unit)
        }
    }

    override suspend fun enableNoiseSuppression(callId: String): Unit = suspendCoroutine { cont ->
        enableNoiseSuppression(callId) { error ->
            if (error != null) cont.resumeWithException(error) else cont.resume(Unit)
        }
    }

    /**
     * Resumed through GetCallLegsContinuationCallback, which returns a non-null page, or throws a
     * non-null error when no page is given.
     */
    override suspend fun getCallLegs(callId: String, parameters: GetCallLegsParameters?): LegsPage =
        suspendCoroutine {
            getCallLegs(callId, parameters, GetCallLegsContinuationCallback(it))
        }

    /**
     * If the core yields no leg, its error is thrown, or a fallback Error when there is none.
     */
    override suspend fun getLeg(legId: String): Leg = suspendCoroutine {
        getLeg(legId, GetLegContinuationCallback(it))
    }

    /**
     * Routes through the short callback overload, so the reason text and code are sent as null.
     */
    override suspend fun hangup(callId: String): Unit = suspendCoroutine { cont ->
        hangup(callId) { error ->
            if (error != null) cont.resumeWithException(error) else cont.resume(Unit)
        }
    }

    override suspend fun hangup(callId: String, reasonText: String?, reasonCode: String?): Unit =
        suspendCoroutine { cont ->
            hangup(callId, reasonText, reasonCode) { error ->
                if (error != null) cont.resumeWithException(error) else cont.resume(Unit)
            }
        }

    override suspend fun mute(callId: String): Unit = suspendCoroutine { cont ->
        mute(callId) { error ->
            if (error != null) cont.resumeWithException(error) else cont.resume(Unit)
        }
    }

    override suspend fun reconnectCall(legId: String): Unit = suspendCoroutine { cont ->
        reconnectCall(legId) { error ->
            if (error != null) cont.resumeWithException(error) else cont.resume(Unit)
        }
    }

    override suspend fun reject(callId: String): Unit = suspendCoroutine { cont ->
        reject(callId) { error ->
            if (error != null) cont.resumeWithException(error) else cont.resume(Unit)
        }
    }

    /**
     * Uses the defaulted callback overload, so the fixed say options apply here too.
     */
    override suspend fun say(callId: String, text: String): Unit = suspendCoroutine { cont ->
        say(callId, text) { error ->
            if (error != null) cont.resumeWithException(error) else cont.resume(Unit)
        }
    }

    override suspend fun say(
        callId: String, text: String, level: Int, loop: Int, queue: Boolean, voiceName: String, ssml: Boolean
    ): Unit = suspendCoroutine { cont ->
        say(callId, text, level, loop, queue, voiceName, ssml) { error ->
            if (error != null) cont.resumeWithException(error) else cont.resume(Unit)
        }
    }

    override suspend fun sendDTMF(callId: String, digits: String): Unit = suspendCoroutine { cont ->
        sendDTMF(callId, digits) { error ->
            if (error != null) cont.resumeWithException(error) else cont.resume(Unit)
        }
    }

    /**
     * The returned call ID comes from ServerCallContinuationCallback, which throws the error, or a
     * fallback Error, when no ID is given.
     */
    override suspend fun serverCall(context: Map<String, String>?): String = suspendCoroutine {
        serverCall(context, ServerCallContinuationCallback(it))
    }

    /**
     * Unmute completes like mute: an error is thrown, otherwise Unit is returned.
     */
    override suspend fun unmute(callId: String): Unit = suspendCoroutine { cont ->
        unmute(callId) { error ->
            if (error != null) cont.resumeWithException(error) else cont.resume(Unit)
        }
    }
}
