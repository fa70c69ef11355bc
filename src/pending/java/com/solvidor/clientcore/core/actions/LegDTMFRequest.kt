/*
 * Builds a POST to one conversation's events endpoint that sends DTMF digits from a member on a
 * given leg. It encodes them as an "audio:dtmf" event and decodes the reply as LegDTMF.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.conversation.DTMFChannel
import com.solvidor.clientcore.core.middlewares.http.CSEndPoints
import com.solvidor.clientcore.core.middlewares.http.HTTPClient
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

data class LegDTMFRequest(
    val conversationId: String,
    val legId: String,
    val memberId: String,
    val digits: String,
): ApiRequest {

    override val path = CSEndPoints.ConversationEvents(conversationId)
    override val verb = HTTPClient.HTTPMethod.POST

    override fun decode(data: String, decoder: Json): ApiResponse {
        return decoder.decodeFromString<LegDTMF>(data)
    }

    /**
     * The outer event object carries type, sender member and originating session beside the nested
     * DTMF payload.
     */
    @Serializable
    class Body(
        val type: String,
        val from: String,
        val originating_session: String,
        val body: LegDTMFBody,
    )

    @Serializable
    data class LegDTMFBody(
        val digit: String,
        val channel: DTMFChannel,
    )

    /**
     * The session id comes from the caller rather than from the request's fields. The whole digits
     * string goes into the single digit field, and the channel pairs legId with "app".
     */
    override fun encode(encoder: Json, originatingSessionId: String): String {
        val body = Body(
            type = "audio:dtmf",
            from = memberId,
            originating_session = originatingSessionId,
            body = LegDTMFBody(
                digit = digits,
                channel = DTMFChannel(legId, "app")
            )
        )
        return encoder.encodeToString(body)
    }
}
