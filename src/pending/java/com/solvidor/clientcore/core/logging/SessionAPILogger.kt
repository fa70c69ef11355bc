/*
 * Wraps a SessionAPI so that each session call is first written to a log under the session API
 * topic and then passed unchanged to the wrapped instance. Callbacks and the session listener are
 * wrapped in logging helpers before they reach the wrapped API.
 */
package com.solvidor.clientcore.core.logging

import com.solvidor.clientcore.core.api.SessionAPI
import com.solvidor.clientcore.core.api.SessionListener

/**
 * Decorator for [SessionAPI] for logging of session calls
 * @param api [SessionAPI]
 * @param logger [LoggerAdapter]
 */
class SessionAPILogger(
    private val api: SessionAPI,
    logger: LoggerAdapter,
) : SessionAPI {
    /**
     * Derives a logger scoped to the session API topic, and every call in this class logs through
     * it.
     */
    private val logger = logger.withTopic(Topic.Api.Session)

    override fun createSession(token: String, sessionId: String?, callback: (Exception?, String?) -> Unit) {
        // The token is replaced by a fixed placeholder in the log, while the session id, which may
        // be null, is printed as it is.
        logger.i { "createSession() params: <token>, $sessionId" }
        // The result callback goes through callbackLogger2, with the logger and the method name,
        // before it reaches the wrapped API.
        api.createSession(token, sessionId, callbackLogger2(callback, logger, "createSession"))
    }

    override fun deleteSession(callback: (Exception?) -> Unit) {
        logger.i { "deleteSession()" }
        api.deleteSession(callbackLogger1(callback, logger, "deleteSession"))
    }

    override fun refreshSession(token: String, callback: (Exception?) -> Unit) {
        logger.i { "refreshSession() params: <token>" }
        api.refreshSession(token, callbackLogger1(callback, logger, "refreshSession"))
    }

    override fun setSessionListener(listener: SessionListener) {
        logger.i { "setSessionListener() params: $listener" }
        // The listener is logged, and the API then receives a SessionAPIListenerLogger around it
        // rather than the listener itself.
        api.setSessionListener(SessionAPIListenerLogger(listener, logger))
    }
}
