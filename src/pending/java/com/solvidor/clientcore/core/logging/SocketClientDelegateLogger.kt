/*
 * Wraps a SocketClientDelegate so that each incoming socket event is logged, then forwarded with
 * the same arguments to the wrapped delegate. Status changes log at debug level with all four
 * values, and other events log at verbose level with only the event field. It takes a logger that
 * already has its topic set.
 */
package com.solvidor.clientcore.core.logging

import com.solvidor.clientcore.core.actions.SocketConnectionFailedReason
import com.solvidor.clientcore.core.actions.SocketConnectionStatus
import com.solvidor.clientcore.core.actions.UnknownSocketEvent
import com.solvidor.clientcore.core.middlewares.ws.SocketClientDelegate

/**
 * Decorator for [SocketClientDelegate] for logging of incoming events
 * @param delegate [SocketClientDelegate]
 * @param logger [TopicLoggerAdapter]
 */
internal class SocketClientDelegateLogger (
    private val delegate: SocketClientDelegate,
    private val logger: TopicLoggerAdapter
) : SocketClientDelegate {

    override fun didReceiveNewSocketConnectionStatusEvent(
        type: SocketConnectionStatus,
        reason: SocketConnectionFailedReason?,
        timestamp: Number,
        retryNumber: Int?
    ) {
        // The message is built inside the lambda, so the StringBuilder work happens only when the
        // logger runs it. A null reason or retryNumber is appended as "null", which keeps four
        // space-separated fields.
        logger.d {
            StringBuilder("didReceiveNewSocketConnectionStatusEvent() params: ")
                .append(type.name).append(' ')
                .append(reason?.name).append(' ')
                .append(timestamp).append(' ')
                .append(retryNumber)
                .toString()
        }
        // Forwarding comes after logging, so the log line comes before anything the delegate does.
        delegate.didReceiveNewSocketConnectionStatusEvent(type, reason, timestamp, retryNumber)
    }

    override fun didReceiveNewSocketEvent(event: UnknownSocketEvent) {
        // Only the event field is logged, not the whole event object.
        logger.v { "didReceiveNewSocketEvent() params: ${event.event}" }
        delegate.didReceiveNewSocketEvent(event)
    }
}
