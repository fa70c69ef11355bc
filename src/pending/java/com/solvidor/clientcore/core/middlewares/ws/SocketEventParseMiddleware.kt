/*
 * Redux-style middleware that turns actions whose body holds a raw UnknownSocketEvent string into
 * actions carrying a decoded SocketEvent. It then hands the result to the next handler, and parse
 * failures are logged so the original action still flows on.
 */
package com.solvidor.clientcore.core.middlewares.ws

import com.solvidor.clientcore.core.actions.SocketEvent
import com.solvidor.clientcore.core.actions.UnknownSocketEvent
import com.solvidor.clientcore.core.logging.TopicLoggerAdapter
import com.solvidor.clientcore.core.logging.d
import com.solvidor.clientcore.core.logging.v
import com.solvidor.clientcore.redux.Action
import com.solvidor.clientcore.redux.Actionable
import com.solvidor.clientcore.redux.Store
import kotlinx.serialization.json.Json

/**
 * Payloads with extra JSON fields still decode instead of throwing.
 */
private val decoder = Json { ignoreUnknownKeys = true }

internal fun socketEventParseMiddleware(
    store: Store,
    logger: TopicLoggerAdapter,
): ((Action<*>) -> Action<*>) -> (Action<*>) -> Action<out Actionable> = { next ->
    { action ->
        logger.v(action) { "" }
        // Only UnknownSocketEvent bodies are parsed; any other body yields null and passes through
        // untouched.
        val socketMessage = if (action.body is UnknownSocketEvent) try {
            decoder.decodeFromString(SocketEvent.serializer(), (action.body as UnknownSocketEvent).event)
        } catch (e: IgnoredSerializerException) {
            // Ignored events are logged at debug level only, not as errors.
            logger.d { e.message }
            null
        } catch (e: Exception) {
            // Any other decode failure is logged as an error and treated like a skipped decode.
            logger.e { "Socket Parsing error: $e" }
            null
        } else null

        // A skipped or failed decode forwards the original action unchanged. Otherwise the decoded
        // event replaces the body, and the meta is copied.
        if (socketMessage == null) next(action) else next(
            Action(socketMessage, action.meta.copy()).apply {
                // Runs on the new action before it reaches next, so each decoded event is logged
                // once.
                logger.d(this) { "SOCKET DECODE - $body" }
            }
        )
    }
}
