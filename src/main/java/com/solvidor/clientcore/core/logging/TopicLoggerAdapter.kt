package com.solvidor.clientcore.core.logging

import com.solvidor.clientcore.core.api.LoggingLevel
import com.solvidor.clientcore.redux.Action

/**
 * A [LoggerAdapter] bound to one topic; the message is built only when some logger takes it.
 */
class TopicLoggerAdapter(private val adapter: LoggerAdapter, val topic: Topic) {

    fun i(message: () -> String?) = log(LoggingLevel.Info, null, message)

    fun w(message: () -> String?) = log(LoggingLevel.Warn, null, message)

    fun e(message: () -> String?) = log(LoggingLevel.Error, null, message)

    internal fun log(level: LoggingLevel, action: Action<*>?, message: () -> String?) {
        // An action's uuid prefixes the line, so the lines of one action can be followed.
        adapter.log(level, topic, listOfNotNull(action?.meta?.uuid, message()).joinToString(" "))
    }
}

internal fun TopicLoggerAdapter.v(action: Action<*>? = null, message: () -> String?) =
    log(LoggingLevel.Verbose, action, message)

internal fun TopicLoggerAdapter.d(action: Action<*>? = null, message: () -> String?) =
    log(LoggingLevel.Debug, action, message)

internal fun TopicLoggerAdapter.e(action: Action<*>, message: () -> String?) =
    log(LoggingLevel.Error, action, message)
