/*
 * Builds a POST to a conversation's events endpoint that switches audio earmuff off for one leg,
 * and parses the reply. encode sends an audio:earmuff:off event from and to the same member,
 * carrying the leg id as rtc_id and the caller's session id; decode reads the result as
 * LegEarmuffDisable.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.middlewares.http.CSEndPoints
import com.solvidor.clientcore.core.middlewares.http.HTTPClient
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

data class LegEarmuffDisableRequest(
    val conversationId: String,
    val legId: String,
    val memberId: String
) : ApiRequest {

    override val path: CSEndPoints = CSEndPoints.ConversationEvents(conversationId)

    override val verb: HTTPClient.HTTPMethod = HTTPClient.HTTPMethod.POST

    /**
     * The reply must be JSON with an integer id field.
     */
    override fun decode(data: String, decoder: Json): ApiResponse = decoder.decodeFromString<LegEarmuffDisable>(data)

    override fun encode(encoder: Json,originatingSessionId: String): String{
        return Body(
            type = "audio:earmuff:off",
            from = memberId,
            to = memberId,
            originating_session = originatingSessionId,
            body = LegEarmuffDisableBody(legId)
            ).let {
                encoder.encodeToString(it)
            }
    }

    /**
     * Field names are serialized as written, so the JSON keys stay snake_case, like
     * originating_session.
     */
    @Serializable
    class Body(
        val type: String,
        val from: String,
        val to: String,
        val originating_session: String,
        val body: LegEarmuffDisableBody
    )

    @Serializable
    data class LegEarmuffDisableBody(
        val rtc_id: String
    )
}
