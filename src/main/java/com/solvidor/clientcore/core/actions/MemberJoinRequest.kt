/*
 * Describes the PUT call that joins member mid to conversation cid: the endpoint is built from
 * both ids, encode serializes a body naming the caller's session, and decode reads the reply as
 * MemberJoin.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.middlewares.http.CSEndPoints
import com.solvidor.clientcore.core.middlewares.http.HTTPClient
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

data class MemberJoinRequest (
    val cid: String,
    val mid: String
) : ApiRequest {
    override val path: CSEndPoints = CSEndPoints.ConversationMember(cid, mid)
    override val verb: HTTPClient.HTTPMethod = HTTPClient.HTTPMethod.PUT

    @Serializable
    internal data class MemberJoinChannel(
        val type: String = "app"
    )

    @Serializable
    internal class Body(
        val originating_session: String,
        val channel: MemberJoinChannel,
        val state: String = "joined"
    )

    /**
     * Channel type and state keep their defaults, so whether "app" and "joined" appear in the JSON
     * depends on the encodeDefaults setting of the given Json.
     */
    override fun encode(encoder: Json, originatingSessionId: String): String {
        val data = Body(
            originatingSessionId,
            MemberJoinChannel()
        )
        return encoder.encodeToString(data)
    }

    override fun decode(data: String, decoder: Json): ApiResponse {
        // A reply that does not fit MemberJoin makes decodeFromString throw.
        return decoder.decodeFromString<MemberJoin>(data)
    }
}
