/*
 * Builds a GET request to the ConversationMemberMe endpoint for conversation cid and decodes the
 * response body into a GetMember.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.middlewares.http.CSEndPoints
import com.solvidor.clientcore.core.middlewares.http.HTTPClient
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal data class GetMyMemberRequest(
    val cid: String
) : ApiRequest {

    override val path: CSEndPoints = CSEndPoints.ConversationMemberMe(cid)

    override val verb: HTTPClient.HTTPMethod = HTTPClient.HTTPMethod.GET

    override fun decode(data: String, decoder: Json): ApiResponse {
        // Throws if the body lacks id or state, because those fields have no defaults.
        return decoder.decodeFromString<GetMember>(data)
    }
}
