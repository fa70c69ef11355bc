/*
 * Builds a bodyless DELETE on the v0.2 conversation-member endpoint for member mid of conversation
 * cid, with optional reason query parameters.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.middlewares.http.CSEndPoints
import com.solvidor.clientcore.core.middlewares.http.HTTPClient
import kotlinx.serialization.json.Json

internal data class MemberKickRequest(
    val cid: String,
    val mid: String,
    val reasonText: String? = null,
    val reasonCode: String? = null,
) : ApiRequest {

    override val verb: HTTPClient.HTTPMethod = HTTPClient.HTTPMethod.DELETE

    override val path: CSEndPoints = CSEndPoints.ConversationMember(cid, mid, "v0.2")

    override fun queryParams(): Map<String, String?>? {

        // If either reason is set, both keys are sent and a missing one becomes an empty string,
        // so only reasonCode "x" gives reason_code=x and reason_text empty.
        return if (reasonText != null || reasonCode != null) {
            mapOf(
                "reason_code" to (reasonCode ?: ""),
                "reason_text" to (reasonText ?: "")
            )
        } else null
    }

    override fun encode(encoder: Json, originatingSessionId: String): String {
        return ""
    }

    override fun decode(data: String, decoder: Json): ApiResponse {
        // The response data is ignored, and the result is built from this request's own ids.
        return MemberLeft(cid, mid)
    }
}
