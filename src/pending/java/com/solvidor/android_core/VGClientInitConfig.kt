package com.solvidor.android_core

import com.solvidor.clientcore.core.api.ClientConfigRegion
import com.solvidor.clientcore.core.api.DefaultConfig
import com.solvidor.clientcore.core.api.LoggingLevel
import com.solvidor.clientcore.core.logging.SolvidorLogger

/**
 * The VGClientInitConfig class contains configuration options for initialising the client
 *
 * @property apiUrl The REST API endpoint that your client will send network requests to.
 * @property loggingLevel Set the log level for the client
 * @property customLoggers List of loggers to receive logs from the client
 * @property disableInternalLogger Disables the internal logger when set to true
 * @property websocketUrl WebSocket URL to connect to
 * @property websocketPath WebSocket path for the connection
 * @property enableWebsocketInvites Enable invites to be sent via the websocket
 * @property rtcStatsTelemetry Enable transmission of call quality metrics
 * @constructor Provides property defaults based on the specified [ClientConfigRegion].
 */
class VGClientInitConfig @JvmOverloads constructor(
    var loggingLevel: LoggingLevel = DefaultConfig.LOGGING_LEVEL,
    var customLoggers: List<SolvidorLogger> = emptyList(),
    var disableInternalLogger: Boolean = false,
    region: ClientConfigRegion = DefaultConfig.REGION
): VGClientConfig(region)
