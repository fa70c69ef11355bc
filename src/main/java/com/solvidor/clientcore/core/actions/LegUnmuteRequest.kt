/*
 * Builds an ApiRequest that posts an audio:mute:off event for one leg to the conversation's events
 * endpoint; encode wraps the leg id in a serializable Body together with the caller's session id,
 * and decode parses the reply as LegUnmute.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.middlewares.http.CSEndPoints
import com.solvidor.clientcore.core.middlewares.http.HTTPClient
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

data class LegUnmuteRequest(val conversationId: String, val legId: String, val memberId: String): ApiRequest {

    override val path: CSEndPoints = CSEndPoints.ConversationEvents(conversationId)

    override val verb: HTTPClient.HTTPMethod = HTTPClient.HTTPMethod.POST

    override fun encode(encoder: Json, originatingSessionId: String): String {
        // The member both sends and receives the unmute event
        val body = Body("audio:mute:off", memberId, memberId, originatingSessionId, LegUnmuteBody(legId))
        return encoder.encodeToString(body)
    }

    /**
     * The reply is parsed as LegUnmute, which is returned as the ApiResponse.
     */
    override fun decode(data: String, decoder: Json): ApiResponse = decoder.decodeFromString<LegUnmute>(data)

    @Serializable
    data class LegUnmuteBody(val rtc_id: String)

    /**
     * Property names serve verbatim as the JSON keys of the event, hence the snake_case.
     */
    @Serializable
    class Body(
        val type: String,
        val from: String,
        val to: String,
        val originating_session: String,
        val body: LegUnmuteBody
    )

}
