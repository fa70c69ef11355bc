/*
 * Builds a POST request to the v2 metrics endpoint that reports a single websocket reconnection
 * measurement, nested as body → sessionId plus a one-element metrics array of name, time and
 * attempt. Decoding does not read the response data and returns a new MetricsWsReconnectionTime.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.middlewares.http.CapiEndpoints
import com.solvidor.clientcore.core.middlewares.http.HTTPClient
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

internal class MetricsWsReconnectionTimeReq(
    val sessionId: String, val time: Long?, val retryNumber: Int?, val name: String
) : ApiRequest {
    @Serializable
    data class MetricsBody(
        val name: String,
        val time: Long?,
        val attempt: Int?
    )

    @Serializable
    data class MetricsWsReconnectionTimeBody(
        val sessionId: String,
        val metrics: Array<MetricsBody>
    )

    @Serializable
    class Body(
        val body: MetricsWsReconnectionTimeBody
    )

    override val path: CapiEndpoints = CapiEndpoints.Metrics("v2")
    override val verb: HTTPClient.HTTPMethod = HTTPClient.HTTPMethod.POST

    /**
     * Uses the constructor's sessionId rather than originatingSessionId, sends retryNumber under
     * the key attempt, and leaves null time or retryNumber to the encoder's null handling.
     */
    override fun encode(encoder: Json, originatingSessionId: String)
    = encoder.encodeToString(Body(
        MetricsWsReconnectionTimeBody(
            sessionId,
            arrayOf(
                MetricsBody(
                    name = name,
                    time = time,
                    attempt = retryNumber
                )
            )
        )
    ))

    override fun decode(data: String, decoder: Json) = MetricsWsReconnectionTime()
}
