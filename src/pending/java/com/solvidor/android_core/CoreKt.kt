/*
 * Builds a core client with the given logger and an OkHttp-backed HTTP client, plus a socket
 * client. Both clients get the same executor for their callbacks. One overload also takes a media
 * client and returns the media-capable type.
 */
package com.solvidor.android_core

import com.solvidor.clientcore.core.CoreClient
import com.solvidor.clientcore.core.CoreClientWithMedia
import com.solvidor.clientcore.core.logging.LoggerAdapter
import com.solvidor.clientcore.core.middlewares.media.MediaClient
import java.util.concurrent.ExecutorService

@InternalSolvidorAPI
internal fun initialiseCore(
        loggerAdapter: LoggerAdapter,
        mediaClient: MediaClient,
        executor: ExecutorService,
        sdkName: String): CoreClientWithMedia {
    return CoreClient.Builder()
            .logger(loggerAdapter)
            .http(BasicHTTPClient(executor, sdkName))
            .socket(SocketClient(executor))
            .build(mediaClient);
}

/**
 * Public version without media. Callers still have to opt in to the internal API.
 */
@InternalSolvidorAPI
fun initialiseCore(
        loggerAdapter: LoggerAdapter,
        executor: ExecutorService,
        sdkName: String): CoreClient {
    return CoreClient.Builder()
            .logger(loggerAdapter)
            .http(BasicHTTPClient(executor, sdkName))
            .socket(SocketClient(executor))
            .build();
}
