package com.solvidor.clientcore.core.logging

import com.solvidor.clientcore.core.api.LoggingLevel

/**
 * Implementation of [SolvidorLogger] that is responsible for logging every WebRTC related message.
 *
 * @param minLogLevel The minimum level for which logs will be emitted.
 */
class WebRTCLogger(
    minLogLevel: LoggingLevel = LoggingLevel.Verbose,
): BaseSolvidorLogger(
    name = "SolvidorWebRTCLogger",
    minLogLevel = minLogLevel
) {
    /**
     * Topics are fixed to the WebRTC list. Only the minimum level can be set through the
     * constructor.
     */
    override val topics: List<Topic> = Topic.WEBRTC
}
