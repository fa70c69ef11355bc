/*
 * Describes an HTTP DELETE on the Knocker endpoint for one knocking id.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.middlewares.http.CSEndPoints
import com.solvidor.clientcore.core.middlewares.http.HTTPClient
import kotlinx.serialization.json.Json

data class DeleteKnockerRequest(val knockingId: String) : ApiRequest {

    /**
     * A leading "knocker:" is stripped for the path, so "knocker:abc" becomes "abc"; ids without
     * it pass unchanged.
     */
    val requestKnockingId = knockingId.removePrefix("knocker:")

    override val path: CSEndPoints = CSEndPoints.Knocker(requestKnockingId)

    override val verb: HTTPClient.HTTPMethod = HTTPClient.HTTPMethod.DELETE

    /**
     * The request sends an empty body.
     */
    override fun encode(encoder: Json, originatingSessionId: String): String {
        return ""
    }

    /**
     * The reply text is not parsed; the result echoes the original knockingId, prefix included.
     */
    override fun decode(data: String, decoder: Json): ApiResponse {
        return DeletedKnocker(knockingId)
    }
}
