package com.solvidor.clientcore.core.middlewares.http

/**
 * The platform's HTTP transport: sends one request and calls back with its error or its response.
 */
interface HTTPClient {

    enum class HTTPMethod { GET, POST, PUT, PATCH, DELETE }

    fun request(
        verb: HTTPMethod,
        url: String,
        headers: Map<String, String>,
        body: String?,
        callback: (error: HTTPClientError?, response: HTTPClientResponse?) -> Unit
    )

    /**
     * Drops the connections kept for reuse.
     */
    fun clear()
}

/**
 * A request that got no response (no connection, timeout, ...).
 */
class HTTPClientError(message: String, cause: Throwable? = null) : Exception(message, cause)

/**
 * A response: its status code and its body, if any.
 */
data class HTTPClientResponse(val code: Int, val body: String?)
