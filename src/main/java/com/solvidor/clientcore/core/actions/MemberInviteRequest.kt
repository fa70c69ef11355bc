/*
 * Describes an API request that POSTs to the members endpoint of conversation cid, with mid naming
 * the member to invite.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.middlewares.http.CSEndPoints
import com.solvidor.clientcore.core.middlewares.http.HTTPClient
import kotlinx.serialization.json.Json

data class MemberInviteRequest(val cid: String, val mid: String): ApiRequest {
    /**
     * The path is built from cid once, at construction, so each instance targets one conversation.
     */
    override val path = CSEndPoints.ConversationMembers(cid)
    override val verb = HTTPClient.HTTPMethod.POST
    override fun encode(encoder: Json, originatingSessionId: String) = TODO("Not yet implemented")
    override fun decode(data: String, decoder: Json): ApiResponse = TODO("Not yet implemented")
}
