package com.solvidor.android_core

import com.solvidor.clientcore.core.api.ClientConfig
import com.solvidor.clientcore.core.api.ClientConfigRegion
import com.solvidor.clientcore.core.api.DefaultConfig

/**
 * The VGClientConfig class contains configuration options for the client
 *
 * @property apiUrl The REST API endpoint that your client will send network requests to.
 * @property websocketUrl WebSocket URL to connect to
 * @property websocketPath WebSocket path for the connection
 * @property enableWebsocketInvites Enable invites to be sent via the websocket
 * @property rtcStatsTelemetry Enable transmission of call quality metrics
 * @constructor Provides property defaults based on the specified [ClientConfigRegion].
 */
open class VGClientConfig(region: ClientConfigRegion = DefaultConfig.REGION) {

    internal val coreConfig = ClientConfig.config(region, "android", "Generic Android API Level", "")

    /**
     * These properties start from the region's defaults in coreConfig; assigning them later does
     * not reassign the properties of coreConfig itself.
     */
    var apiUrl = coreConfig.apiUrl
    var websocketUrl = coreConfig.websocketUrl
    var websocketPath = coreConfig.websocketPath
    var enableWebsocketInvites = coreConfig.enableWebsocketInvites
    var rtcStatsTelemetry = coreConfig.rtcStatsTelemetry
    var autoReconnectMedia = coreConfig.autoReconnectMedia
    var enableNoiseSuppression = coreConfig.enableNoiseSuppression
}
