/*
 * Sends each log call through a Kermit logger that uses the writers Kermit is configured with at
 * construction, filtered by this logger's own minimum level. Each tag is built from the name, a
 * short random id and the SDK version.
 */
package com.solvidor.clientcore.core.logging

import co.touchlab.kermit.Logger
import co.touchlab.kermit.LoggerConfig
import com.solvidor.clientcore.core.SdkInfo
import com.solvidor.clientcore.core.api.LoggingLevel
import com.solvidor.clientcore.core.generateUUID

abstract class BaseSolvidorLogger(
    override val name: String,
    override val minLogLevel: LoggingLevel
): SolvidorLogger {

    private val config = object : LoggerConfig {
        override val logWriterList = Logger.config.logWriterList
        override val minSeverity = toSev(minLogLevel)
    }

    private val version = SdkInfo.version

    /**
     * Characters 1 through 5 of a fresh UUID, so each logger instance gets a distinct tag.
     */
    private val uuid = generateUUID().slice(1..5)

    private val rootTag = "$name::solvidor.core.$uuid.$version"

    private val kermitLogger = Logger(config)

    override fun onLog(
        logLevel: LoggingLevel,
        topic: Topic,
        message: String,
        throwable: Throwable?
    ) = kermitLogger.processLog(
        toSev(logLevel),
        rootTag + "." + topic.name + "." + topic.tag,
        throwable,
        message
    )
}
