/*
 * Builds a DELETE call on the CSEndPoints.Conversation path for cid with an empty body, and
 * answers with a ConversationDelete made from that same cid.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.middlewares.http.CSEndPoints
import com.solvidor.clientcore.core.middlewares.http.HTTPClient
import kotlinx.serialization.json.Json

data class ConversationDeleteRequest(
    val cid: String
): ApiRequest {
    override val path: CSEndPoints = CSEndPoints.Conversation(cid)

    override val verb = HTTPClient.HTTPMethod.DELETE


    /**
     * The response text and decoder are ignored, so the result never depends on what the server
     * returns.
     */
    override fun decode(data: String, decoder: Json): ApiResponse? {
        return ConversationDelete(cid)
    }

    override fun encode(encoder: Json, originatingSessionId: String): String {
        return ""
    }

}
