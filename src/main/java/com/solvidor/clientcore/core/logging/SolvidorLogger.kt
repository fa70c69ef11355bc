/*
 * Declares what a log sink exposes and builds one from a plain function, so a caller can register
 * a lambda instead of writing a class; settings left unset take defaults.
 */
package com.solvidor.clientcore.core.logging

import com.solvidor.clientcore.core.api.DefaultConfig
import com.solvidor.clientcore.core.api.LoggingLevel

/**
 * A sink for log lines: it gets the lines of its [topics] from [minLogLevel] up.
 */
interface SolvidorLogger {
    val name: String
    val minLogLevel: LoggingLevel
    val topics: List<Topic>
    fun onLog(logLevel: LoggingLevel, topic: Topic, message: String, throwable: Throwable?)
}

typealias LogHandler = (logLevel: LoggingLevel, topic: Topic, message: String, throwable: Throwable?) -> Unit

fun createSolvidorLogger(
    loggerName: String,
    level: LoggingLevel? = null,
    topicList: List<Topic>? = null,
    logHandler: LogHandler
): SolvidorLogger = object : SolvidorLogger {
    override val name = loggerName
    // A null level falls back to DefaultConfig.LOGGING_LEVEL.
    override val minLogLevel = level ?: DefaultConfig.LOGGING_LEVEL
    override fun onLog(
        logLevel: LoggingLevel,
        topic: Topic,
        message: String,
        throwable: Throwable?
    ) = logHandler(logLevel, topic, message, throwable)
    // Only null becomes listOf(Topic.DEFAULT); an empty list passed in stays empty.
    override val topics = topicList ?: listOf(Topic.DEFAULT)
}
