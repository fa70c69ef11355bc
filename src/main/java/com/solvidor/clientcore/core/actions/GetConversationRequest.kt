/*
 * Builds the GET request for a single conversation, using an endpoint derived from cid.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.middlewares.http.CSEndPoints
import com.solvidor.clientcore.core.middlewares.http.HTTPClient
import kotlinx.serialization.json.Json

data class GetConversationRequest(
    val cid: String
): ApiRequest {

    override val path: CSEndPoints = CSEndPoints.Conversation(cid)

    override val verb = HTTPClient.HTTPMethod.GET

    /**
     * The reply text is parsed strictly as a GetConversation body by the supplied Json instance.
     */
    override fun decode(data: String, decoder: Json): ApiResponse = decoder.decodeFromString<GetConversation>(data)
}
