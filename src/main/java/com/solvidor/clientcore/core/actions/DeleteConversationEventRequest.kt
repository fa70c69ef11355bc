/*
 * Builds a DELETE request for one event in a conversation, with the member id sent as the from
 * query parameter.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.middlewares.http.CSEndPoints
import com.solvidor.clientcore.core.middlewares.http.HTTPClient
import kotlinx.serialization.json.Json

data class DeleteConversationEventRequest(
    val eventId: Int,
    val cid: String,
    val mid: String
): ApiRequest {
    override val verb = HTTPClient.HTTPMethod.DELETE
    /**
     * The Int event id is turned into a path segment string, so eventId 42 becomes "42".
     */
    override val path: CSEndPoints = CSEndPoints.ConversationEvent(cid, "$eventId")
    override fun queryParams() = mapOf("from" to mid)
    /**
     * Ignores the response body and decoder.
     */
    override fun decode(data: String, decoder: Json): ApiResponse = DeleteConversationEvent()
}
