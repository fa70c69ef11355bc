/*
 * Wraps a voice client listener so that each callback is first written to a topic logger and then
 * passed on with the same arguments in the same order. The class keeps no state beyond the wrapped
 * listener and the logger, so it adds no filtering, buffering or reordering. Most callbacks log at
 * info level. The media error callback logs at error level, and the stats callback splits its
 * output between info and verbose. Messages are handed to the logger as lambdas, and forwarding
 * follows the log call without any condition.
 */
package com.solvidor.clientcore.core.logging

import com.solvidor.clientcore.core.api.CallDisconnectReason
import com.solvidor.clientcore.core.api.HangupReason
import com.solvidor.clientcore.core.api.LegStatus
import com.solvidor.clientcore.core.api.VoiceClientListener
import com.solvidor.clientcore.core.api.VoiceInviteCancelReason
import com.solvidor.clientcore.core.api.errors.SolvidorError
import com.solvidor.clientcore.core.conversation.RTCQuality
import com.solvidor.clientcore.core.conversation.VoiceChannelType
import com.solvidor.clientcore.core.reducers.call.RTCStats

/**
 * Logs each voice client callback before forwarding it to the wrapped listener.
 */
internal class VoiceAPIListenerLogger(
    private val listener: VoiceClientListener,
    private val logger: TopicLoggerAdapter
) : VoiceClientListener {

    override fun onCallHangup(
        callId: String,
        callQuality: RTCQuality,
        reason: HangupReason,
    ) {
        // Logging comes before forwarding, so the hangup is recorded even if the wrapped listener
        // throws.
        logger.i { "onCallHangup() params: $callId, $callQuality, $reason" }
        listener.onCallHangup(callId, callQuality, reason)
    }

    override fun onCallInvite(
        callId: String,
        from: String,
        channelType: VoiceChannelType,
    ) {
        logger.i { "onCallInvite() params: $callId, $from, $channelType" }
        listener.onCallInvite(callId, from, channelType)
    }

    override fun onCallInviteCancel(callId: String, reason: VoiceInviteCancelReason) {
        logger.i { "onCallInviteCancel() params: $callId, $reason" }
        listener.onCallInviteCancel(callId, reason)
    }

    override fun onCallMediaDisconnect(callId: String, reason: CallDisconnectReason) {
        logger.i { "onCallMediaDisconnect() params: $callId, $reason" }
        listener.onCallMediaDisconnect(callId, reason)
    }

    override fun onCallMediaError(callId: String, error: SolvidorError) {
        // Error level sets media failures apart from the routine info traffic of the other
        // callbacks.
        logger.e { "onCallMediaError() params: $callId, $error" }
        listener.onCallMediaError(callId, error)
    }

    override fun onCallMediaReconnecting(callId: String) {
        logger.i { "onCallMediaReconnecting() params: $callId" }
        listener.onCallMediaReconnecting(callId)
    }

    override fun onCallMediaReconnection(callId: String) {
        logger.i { "onCallMediaReconnection() params: $callId" }
        listener.onCallMediaReconnection(callId)
    }

    override fun onCallTransfer(callId: String, conversationId: String) {
        logger.i { "onCallTransfer() params: $callId, $conversationId" }
        listener.onCallTransfer(callId, conversationId)
    }

    override fun onDTMFUpdate(callId: String, legId: String, digits: String) {
        // The DTMF digits string is written to the log exactly as received.
        logger.i { "onDTMFUpdate() params: $callId, $legId, $digits" }
        listener.onDTMFUpdate(callId, legId, digits)
    }

    override fun onEarmuffUpdate(callId: String, legId: String, earmuffStatus: Boolean) {
        logger.i { "onEarmuffUpdate() params: $callId, $legId, $earmuffStatus" }
        listener.onEarmuffUpdate(callId, legId, earmuffStatus)
    }

    override fun onLegStatusUpdate(callId: String, legId: String, status: LegStatus) {
        logger.i { "onLegStatusUpdate() params: $callId, $legId, $status" }
        listener.onLegStatusUpdate(callId, legId, status)
    }

    override fun onMuteUpdate(callId: String, legId: String, isMuted: Boolean) {
        logger.i { "onMuteUpdate() params: $callId, $legId, $isMuted" }
        listener.onMuteUpdate(callId, legId, isMuted)
    }

    override fun onRtcStatsUpdate(rtcStats: RTCStats, legId: String) {
        // The info line names only the leg and puts a placeholder where the stats would go. The
        // full stats text appears only at verbose level on the next line.
        logger.i { "onRtcStatsUpdate() params: $legId <rtcStats>" }
        logger.v { "onRtcStatsUpdate() params: $legId $rtcStats" }
        // The same stats object that was logged is passed on unchanged, after both log calls.
        listener.onRtcStatsUpdate(rtcStats, legId)
    }
}
