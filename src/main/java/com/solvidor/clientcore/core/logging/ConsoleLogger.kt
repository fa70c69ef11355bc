package com.solvidor.clientcore.core.logging

import com.solvidor.clientcore.core.api.DefaultConfig
import com.solvidor.clientcore.core.api.LoggingLevel

/**
 * A `BaseSolvidorLogger` named `SolvidorConsoleLogger` that logs the default topic.
 *
 * @param minLogLevel The minimum severity level for logs to be recorded. Default is taken from `DefaultConfig.LOGGING_LEVEL`.
 */
class ConsoleLogger(
    minLogLevel: LoggingLevel = DefaultConfig.LOGGING_LEVEL,
) : BaseSolvidorLogger("SolvidorConsoleLogger", minLogLevel) {

    /**
     * Lists only Topic.DEFAULT as the topic this console logger covers.
     */
    override val topics: List<Topic> = listOf(Topic.DEFAULT)
}
