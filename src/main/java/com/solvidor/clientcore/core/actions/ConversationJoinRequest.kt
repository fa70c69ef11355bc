/*
 * Builds a POST request that joins a user to a conversation through its members endpoint. The JSON
 * body carries the caller's session id, the user's id and name, an app channel and a joined state,
 * and the response text is decoded as a ConversationJoin.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.middlewares.http.CSEndPoints
import com.solvidor.clientcore.core.middlewares.http.HTTPClient
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal data class ConversationJoinRequest(
    val cid: String,
    val userId: String,
    val username: String
): ApiRequest {
    override val path: CSEndPoints = CSEndPoints.ConversationMembers(cid)
    override val verb: HTTPClient.HTTPMethod = HTTPClient.HTTPMethod.POST

    /**
     * The explicit type argument picks Body's serializer at compile time.
     */
    override fun encode(encoder: Json, originatingSessionId: String) = encoder.encodeToString<Body>(
        Body(
            originating_session = originatingSessionId,
            user = JoinUser(id = userId, name = username),
            channel = MemberJoinChannel()
        )
    )

    override fun decode(data: String, decoder: Json): ApiResponse {
        return decoder.decodeFromString<ConversationJoin>(data)
    }

    @Serializable
    data class MemberJoinChannel(val type: String = "app")

    @Serializable
    data class JoinUser(val id: String, val name: String)

    /**
     * Property names are the JSON keys, so originating_session must stay snake_case. A Json built
     * with default settings leaves out default-valued fields, so state and the channel type are
     * only sent if the supplied encoder enables encodeDefaults.
     */
    @Serializable
    class Body(
        val originating_session: String,
        val channel: MemberJoinChannel,
        val user: JoinUser,
        val state: String = "joined"
    )
}
