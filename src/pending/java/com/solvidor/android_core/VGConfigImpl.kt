/*
 * Applies client configuration to the core client by dispatching a SetConfig action on the
 * executor, both at construction and on each later setConfig call.
 */
package com.solvidor.android_core

import android.os.Build
import com.solvidor.clientcore.core.CoreClient
import com.solvidor.clientcore.core.reducers.SetConfig
import java.util.concurrent.ExecutorService

@InternalSolvidorAPI
class VGConfigImpl(
    private val coreClient: CoreClient,
    private val executor: ExecutorService,
    private val sdkName: String,
    config: VGClientInitConfig
    ): VGConfigAPI {
    init {
        // The initial config is queued here, during construction; VGClientInitConfig is accepted
        // where setConfig expects a VGClientConfig.
        setConfig(config)
    }


    override fun setConfig(config: VGClientConfig) {
        // Dispatch is asynchronous, so setConfig returns before the action is applied; successive
        // configs are applied in call order only if the executor runs tasks serially.
        executor.submit {
            // Failures while applying the configuration are ignored
            try {
                with(config) {
                    // The OS family comes from coreConfig, while the OS version is the device's
                    // API level turned into a string.
                    coreClient.dispatch(
                        SetConfig(
                            websocketUrl,
                            websocketPath,
                            apiUrl,
                            enableWebsocketInvites,
                            coreConfig.osFamily,
                            Build.VERSION.SDK_INT.toString(),
                            sdkName,
                            rtcStatsTelemetry,
                            autoReconnectMedia,
                            enableNoiseSuppression
                        )
                    )
                }
            } catch (e: Exception) {
            }
        }
    }
}
