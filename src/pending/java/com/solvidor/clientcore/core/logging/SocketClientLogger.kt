/*
 * Wraps a SocketClient so that each call is logged under the websocket client topic and then
 * passed unchanged to the wrapped client. Tokens and session ids are masked in the setter logs. A
 * delegate assigned here is wrapped in SocketClientDelegateLogger with the same topic logger, so
 * incoming events are logged too.
 */
package com.solvidor.clientcore.core.logging

import com.solvidor.clientcore.core.middlewares.ws.SocketClient
import com.solvidor.clientcore.core.middlewares.ws.SocketClientDelegate

/**
 * Decorator for [SocketClient] for logging of socket client calls
 * @param client [SocketClient]
 * @param logger [LoggerAdapter]
 */
class SocketClientLogger(
    private val client: SocketClient,
    logger: LoggerAdapter,
): SocketClient {
    /**
     * This topic logger is also passed to any delegate wrapper, so incoming events share the
     * Ws.Client topic.
     */
    private val logger = logger.withTopic(Topic.Ws.Client)

    override fun setSocketToken(token: String) {
        logger.i { "setSocketToken() token: <token>" }
        client.setSocketToken(token)
    }

    override fun setSocketSessionId(sessionId: String) {
        // Here the session id is masked, but connect() logs it in clear text.
        logger.i { "setSocketSessionId() sessionId: <sessionId>" }
        client.setSocketSessionId(sessionId)
    }

    override fun setConnectParamsSocketConfig(
        sessionId: String,
        token: String
    ) {
        logger.i { "setConnectParamsSocketConfig() sessionId: <sessionId>, token: <token>" }
        client.setConnectParamsSocketConfig(sessionId, token)
    }

    /**
     * Reading the property returns the client's stored delegate, which is the logging wrapper and
     * not the object that was assigned.
     */
    override var delegate: SocketClientDelegate?
        get() = client.delegate
        set(delegate) {
            logger.i { "setSocketClientDelegate() params: $delegate" }
            // A null delegate is passed through as null. Any other value gets a new wrapper on
            // each assignment.
            client.delegate = delegate?.let { SocketClientDelegateLogger(it, logger) }
        }

    override fun connect(
        host: String,
        path: String,
        reconnectionAttempts: Number,
        reconnectionDelay: Number,
        randomizationFactor: Number,
        token: String,
        sessionId: String?,
        query: String,
    ) {
        // The token and the query are left out of this log. The final empty string adds nothing to
        // the message.
        logger.i {
            "connect() session_id:$sessionId " +
                "host: $host " +
                "path: $path " +
                "reconnectionAttempts: $reconnectionAttempts " +
                "reconnectionDelay: $reconnectionDelay " +
                "randomizationFactor: $randomizationFactor " +
                ""
        }
        // Named arguments pass every parameter through unchanged, including the token and query
        // that were not logged.
        client.connect(
            host = host,
            path = path,
            reconnectionAttempts = reconnectionAttempts,
            reconnectionDelay = reconnectionDelay,
            randomizationFactor = randomizationFactor,
            token = token,
            sessionId = sessionId,
            query = query
        )
    }

    override fun startVerifyResponseTimer(milliseconds: Number, callback: () -> Unit) {
        logger.i { "startVerifyResponseTimer() $milliseconds" }
        // The timer callback is passed on unwrapped, so its firing is not logged.
        client.startVerifyResponseTimer(milliseconds, callback)
    }

    override fun disconnect() {
        logger.i { "disconnect()" }
        client.disconnect()
    }

    override fun emit(type: String, msg: Map<String, Any>?, callback: (Exception, String) -> Unit) {
        // The message map is logged in full, including all of its values, and the callback goes to
        // the client unwrapped.
        logger.i { "emit() $type $msg" }
        client.emit(type, msg, callback)
    }
}
