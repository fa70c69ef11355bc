package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.middlewares.http.CSEndPoints
import com.solvidor.clientcore.core.middlewares.http.HTTPClient
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Class that represents request to mute leg.
 *
 * @property conversationId ID of the [Conversation] to perform the operation on.
 * @property legId ID of the [Leg] to be muted.
 * @property memberId ID of the [Member] who wants to mute the [Leg].
 */
data class LegMuteRequest(
    val conversationId: String,
    val legId: String,
    val memberId: String
): ApiRequest {

    override val path: CSEndPoints = CSEndPoints.ConversationEvents(conversationId)
    override val verb: HTTPClient.HTTPMethod = HTTPClient.HTTPMethod.POST

    override fun encode(encoder: Json, originatingSessionId: String): String {
        // The mute is sent as an "audio:mute:on" event from the member to itself, and the leg is
        // named only by rtc_id in the nested body.
        val body = Body(
            type = "audio:mute:on",
            from = memberId,
            to = memberId,
            originating_session = originatingSessionId,
            body = LegMuteBody(legId)
        )

        return encoder.encodeToString(body)
    }

    /**
     * Decoding throws if the reply lacks an integer id.
     */
    override fun decode(data: String, decoder: Json): ApiResponse {
        return decoder.decodeFromString<LegMute>(data)
    }

    /**
     * The property names are kept in snake_case because they become the JSON keys unchanged.
     */
    @Serializable
    class Body(
        val type: String,
        val from: String,
        val to: String,
        val originating_session: String,
        val body: LegMuteBody,
    )

    @Serializable
    data class LegMuteBody(
        val rtc_id: String
    )
}
