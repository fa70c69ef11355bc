/*
 * Describes a GET call for one conversation member, with cid and mid placed in the endpoint path.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.middlewares.http.CSEndPoints
import com.solvidor.clientcore.core.middlewares.http.HTTPClient
import kotlinx.serialization.json.Json

data class GetConversationMemberRequest(val cid: String, val mid: String) : ApiRequest {
    override val path = CSEndPoints.ConversationMember(cid, mid)
    override val verb = HTTPClient.HTTPMethod.GET
    /**
     * The response text is parsed with the supplied Json instance into GetMember.
     */
    override fun decode(data: String, decoder: Json): ApiResponse = decoder.decodeFromString<GetMember>(data)
}
