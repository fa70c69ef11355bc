/*
 * Wraps a VoiceAPI so that each call is logged under the voice API topic before being forwarded to
 * the wrapped instance. Each callback is handed through callbackLogger1 or callbackLogger2,
 * together with the topic logger and the method's name, so the wrapped api receives that wrapped
 * callback, not the caller's own. Short overloads route through their fuller versions. A listener
 * set here is wrapped in VoiceAPIListenerLogger with the same logger.
 */
package com.solvidor.clientcore.core.logging

import com.solvidor.clientcore.core.api.VoiceAPI
import com.solvidor.clientcore.core.api.VoiceClientListener
import com.solvidor.clientcore.core.api.models.GetCallLegsParameters
import com.solvidor.clientcore.core.api.models.Leg
import com.solvidor.clientcore.core.api.models.LegsPage

/**
 * Implements VoiceAPI itself, so it can stand wherever the wrapped api is used.
 */
internal class VoiceAPILogger(
    private val api: VoiceAPI,
    logger: LoggerAdapter,
) : VoiceAPI {

    /**
     * The constructor's logger is used only to derive this one, so every line from this class
     * carries Topic.Api.Voice.
     */
    private val logger = logger.withTopic(Topic.Api.Voice)

    /**
     * The message lambda goes to logger.i, then run forwards the call, and the method returns what
     * api.hangupCall returns. Callbacks that take only an error go through callbackLogger1, and
     * those that also carry a result go through callbackLogger2.
     */
    override fun hangupCall(callId: String, reasonText: String?, reasonCode: String?, callback: (Exception?) -> Unit) =
        logger.i { "hangupCall() params: $callId, $reasonText, $reasonCode" }
            .run { api.hangupCall(callId, reasonText, reasonCode, callback.callbackLogger1(logger, "hangupCall")) }

    /**
     * Passes null reason text and code, so the call is logged once, by the fuller overload, with
     * both shown as null.
     */
    override fun hangupCall(callId: String, callback: (Exception?) -> Unit) =
        hangupCall(callId, null, null, callback)

    override fun serverCall(context: Map<String, *>?, callback: (Exception?, String?) -> Unit) =
        logger.i { "serverCall() params: $context" }
            .run { api.serverCall(context, callback.callbackLogger2(logger, "serverCall()")) }

    /**
     * Same routing: a null context is passed on and appears as null in the log line.
     */
    override fun serverCall(callback: (Exception?, String?) -> Unit): Unit =
        serverCall(null, callback)

    override fun answerCall(callId: String, callback: (Exception?) -> Unit) =
        logger.i { "answerCall() params: $callId" }
            .run { api.answerCall(callId, callback.callbackLogger1(logger, "answerCall")) }

    override fun disableEarmuff(callId: String, callback: (Exception?) -> Unit) =
        logger.i { "disableEarmuff() params: $callId" }
            .run { api.disableEarmuff(callId, callback.callbackLogger1(logger, "disableEarmuff")) }

    override fun disableNoiseSuppression(callId: String, callback: (Exception?) -> Unit) =
        logger.i { "disableNoiseSuppression() params: $callId" }
            .run { api.disableNoiseSuppression(callId, callback.callbackLogger1(logger, "disableNoiseSuppression")) }

    override fun enableEarmuff(callId: String, callback: (Exception?) -> Unit) =
        logger.i { "enableEarmuff() params: $callId" }
            .run { api.enableEarmuff(callId, callback.callbackLogger1(logger, "enableEarmuff")) }

    override fun enableNoiseSuppression(callId: String, callback: (Exception?) -> Unit) =
        logger.i { "enableNoiseSuppression() params: $callId" }
            .run { api.enableNoiseSuppression(callId, callback.callbackLogger1(logger, "enableNoiseSuppression")) }

    /**
     * Parameters may be null; the string template then prints "null" for them.
     */
    override fun getCallLegs(
        callId: String,
        parameters: GetCallLegsParameters?,
        callback: (Exception?, LegsPage?) -> Unit,
    ) = logger.i { "getCallLegs() params: $callId, $parameters" }
        .run { api.getCallLegs(callId, parameters, callback.callbackLogger2(logger, "getCallLegs")) }

    override fun getLeg(legId: String, callback: (Exception?, Leg?) -> Unit) =
        logger.i { "getLeg() params: $legId" }
            .run { api.getLeg(legId, callback.callbackLogger2(logger, "getLeg")) }

    override fun mute(callId: String, callback: (Exception?) -> Unit) =
        logger.i { "mute() params: $callId" }
            .run { api.mute(callId, callback.callbackLogger1(logger, "mute")) }

    override fun reconnectCall(callId: String, callback: (Exception?) -> Unit) =
        logger.i { "reconnectCall() params: $callId" }
            .run { api.reconnectCall(callId, callback.callbackLogger1(logger, "reconnectCall")) }

    override fun rejectCall(callId: String, callback: (Exception?) -> Unit) =
        logger.i { "rejectCall() params: $callId" }
            .run { api.rejectCall(callId, callback.callbackLogger1(logger, "rejectCall")) }

    /**
     * All seven values are logged, including the full text to be spoken.
     */
    override fun say(
        callId: String,
        text: String,
        level: Int,
        loop: Int,
        queue: Boolean,
        voiceName: String,
        ssml: Boolean,
        callback: (Exception?) -> Unit
    ) = logger.i { "say() params: $callId, $text, $level, $loop, $queue, $voiceName, $ssml" }
        .run { api.say(callId, text, level, loop, queue, voiceName, ssml, callback.callbackLogger1(logger, "say")) }

    override fun sendDTMF(callId: String, digits: String, callback: (Exception?) -> Unit) =
        logger.i { "sendDTMF() params: $callId, $digits" }
            .run { api.sendDTMF(callId, digits, callback.callbackLogger1(logger, "sendDTMF")) }

    override fun setVoiceListener(listener: VoiceClientListener?) {
        logger.i { "setVoiceListener() params: $listener" }
        // A null listener is passed through as null. Any other listener is wrapped, so its events
        // reach it through VoiceAPIListenerLogger with this class's topic logger.
        api.setVoiceListener(listener?.let { VoiceAPIListenerLogger(it, logger) })
    }

    override fun unmute(callId: String, callback: (Exception?) -> Unit) =
        logger.i { "unmute() params: $callId" }
            .run { api.unmute(callId, callback.callbackLogger1(logger, "unmute")) }
}
