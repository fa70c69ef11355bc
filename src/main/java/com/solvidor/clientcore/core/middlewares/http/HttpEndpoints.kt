package com.solvidor.clientcore.core.middlewares.http

/**
 * An endpoint of the service: [url] is its path, to be put after the configured API host.
 */
interface HttpEndpoints {
    fun url(): String
}
