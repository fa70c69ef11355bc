/*
 * Builds the POST request that invites a user, by name, into a conversation and parses the reply.
 * encode wraps the caller's session id, the fixed state "invited", the user name and an app-to-app
 * channel into a Body for the supplied Json; decode reads the response as a ConversationInvite.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.middlewares.http.CSEndPoints
import com.solvidor.clientcore.core.middlewares.http.HTTPClient
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal data class ConversationInviteRequest(
    val cid: String,
    val username: String,
) : ApiRequest {

    /**
     * The endpoint is derived from cid once, when the request is constructed.
     */
    override val path: CSEndPoints = CSEndPoints.ConversationMembers(cid)
    override val verb = HTTPClient.HTTPMethod.POST

    override fun encode(encoder: Json, originatingSessionId: String): String {
        // Every channel type is "app": the explicit argument plus the defaults of
        // ConversationInviteFrom and ConversationInviteTo.
        val toPrint = Body(originatingSessionId, "invited",
            ConversationInviteUser(username),
            ConversationInviteChannel("app", ConversationInviteFrom(), ConversationInviteTo())
        )
        return encoder.encodeToString(toPrint)

    }

    override fun decode(data: String, decoder: Json): ApiResponse {
        return decoder.decodeFromString<ConversationInvite>(data)
    }

    /**
     * Property names become JSON keys as written, so originating_session is emitted in snake case.
     */
    @Serializable
    class Body(
        val originating_session: String,
        val state: String,
        val user: ConversationInviteUser,
        val channel: ConversationInviteChannel,
    )


    @Serializable
    data class ConversationInviteChannel(
        val type: String = "app",
        val from: ConversationInviteFrom,
        val to: ConversationInviteTo,
    )

    @Serializable
    data class ConversationInviteFrom(val type: String = "app")

    @Serializable
    data class ConversationInviteTo(val type: String = "app")

    @Serializable
    data class ConversationInviteUser(val name: String)
}
