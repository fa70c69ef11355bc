package com.solvidor.clientcore.core.logging

import co.touchlab.kermit.Severity
import com.solvidor.clientcore.core.api.LoggingLevel

/**
 * Hands each log line to the loggers that cover its topic and whose minimum level it reaches.
 */
class LoggerAdapter(private val loggers: List<SolvidorLogger>) {

    fun withTopic(topic: Topic) = TopicLoggerAdapter(this, topic)

    internal fun log(level: LoggingLevel, topic: Topic, message: String, throwable: Throwable? = null) {
        loggers.filter { topic in it.topics && level >= it.minLogLevel }
            .forEach { it.onLog(level, topic, message, throwable) }
    }
}

internal fun toSev(level: LoggingLevel): Severity = when (level) {
    LoggingLevel.Verbose -> Severity.Verbose
    LoggingLevel.Debug -> Severity.Debug
    LoggingLevel.Info -> Severity.Info
    LoggingLevel.Warn -> Severity.Warn
    LoggingLevel.Error -> Severity.Error
    LoggingLevel.Assert -> Severity.Assert
}
