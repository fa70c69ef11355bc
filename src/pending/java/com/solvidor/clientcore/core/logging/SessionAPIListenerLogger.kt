/*
 * Wraps a SessionListener, logging each session event before forwarding it to the wrapped
 * listener.
 */
package com.solvidor.clientcore.core.logging

import com.solvidor.clientcore.core.api.SessionErrorReason
import com.solvidor.clientcore.core.api.SessionListener

internal class SessionAPIListenerLogger(private val listener: SessionListener, private val logger: TopicLoggerAdapter): SessionListener {

    override fun onSessionError(reason: SessionErrorReason) {
        // Session errors are logged at error level with the reason's enum name; reconnect events
        // use info level.
        logger.e { "onSessionError() params: ${reason.name}" }
        listener.onSessionError(reason)
    }

    override fun onReconnecting() {
        logger.i { "onReconnecting()" }
        listener.onReconnecting()
    }

    override fun onReconnection() {
        logger.i { "onReconnection()" }
        listener.onReconnection()
    }
}
