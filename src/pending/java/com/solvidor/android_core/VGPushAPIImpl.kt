/*
 * Registers and unregisters this device's push token with the core client. It offers callback
 * methods that run on the executor and suspend versions built on top of them. The device id is
 * read once from the Context at construction and reused for every registration. A SolvidorError is
 * wrapped in VGError before it reaches callers.
 */
package com.solvidor.android_core

import android.content.Context
import com.solvidor.clientcore.core.CoreClient
import com.solvidor.clientcore.core.api.errors.SolvidorError
import java.util.concurrent.ExecutorService
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

@InternalSolvidorAPI
class VGPushAPIImpl(private val coreClient: CoreClient,
                    private val executor: ExecutorService,
                    deviceContext: Context
): VGPushAPI {

    /**
     * Computed in the constructor, so the Context is needed only during construction and is not
     * kept.
     */
    private val deviceId = DeviceProperties.deviceId(deviceContext)

    override fun registerDevicePushToken(
        pushToken: String,
        callback: (Exception?, String?) -> Unit
    ) {
        executor.submit {
            // Registers under the platform "android" with the three optional arguments left null.
            // The string the core client returns is handed straight to the caller.
            coreClient.registerDevicePushToken(
                deviceId,
                "android",
                pushToken,
                null,
                null,
                null,
                callback = { error, deviceId ->
                    callback(if(error !is SolvidorError) error else VGError(error), deviceId)
                }
            )
        }

    }

    /**
     * The device id comes from the caller here, not from the stored field.
     */
    override fun unregisterDevicePushToken(deviceId: String, callback: (Exception?) -> Unit) {
        executor.submit {
            coreClient.unregisterDevicePushToken(
                deviceId,
                callback = { error -> callback(if(error !is SolvidorError) error else VGError(error)) }
            )
        }

    }

    /**
     * A non-null id resumes the coroutine; otherwise the reported error, or a new Error, is
     * thrown.
     */
    override suspend fun registerDevicePushToken(pushToken: String): String =
        suspendCoroutine { continuation ->
            registerDevicePushToken(pushToken, callback = { error, deviceId ->
                if(deviceId != null) continuation.resume(deviceId)
                else continuation.resumeWithException(error ?: Error(""))
            })
        }

    /**
     * Success is signalled only by a null exception, and the function then returns Unit.
     */
    override suspend fun unregisterDevicePushToken(deviceId: String) =
        suspendCoroutine { continuation ->
            unregisterDevicePushToken(deviceId, callback = { e ->
                if(e == null) continuation.resume(Unit)
                else continuation.resumeWithException(e)
            })
        }

}
