package com.solvidor.clientcore.core.api

/**
 * The SDK's defaults where a caller gives no value.
 */
object DefaultConfig {
    val LOGGING_LEVEL: LoggingLevel = LoggingLevel.Warn
}
