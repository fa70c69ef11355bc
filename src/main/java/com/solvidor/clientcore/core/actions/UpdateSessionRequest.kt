/*
 * Describes a PUT to the session endpoint built from sessionId, which sends an empty JSON string
 * body and decodes the reply into UpdateSession.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.middlewares.http.CSEndPoints
import com.solvidor.clientcore.core.middlewares.http.HTTPClient
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal data class UpdateSessionRequest(
    val sessionId: String,
    val token: String
) : ApiRequest {
    override val path: CSEndPoints = CSEndPoints.Sessions(sessionId)
    override val verb = HTTPClient.HTTPMethod.PUT

    override fun encode(encoder: Json, originatingSessionId: String): String {
        // The request body is an empty JSON string
        return encoder.encodeToString("")
    }

    /**
     * The reply must match the UpdateSession shape, so decodeFromString throws if session_id is
     * missing or not a string.
     */
    override fun decode(data: String, decoder: Json): ApiResponse {
        return decoder.decodeFromString<UpdateSession>(data)
    }
}
