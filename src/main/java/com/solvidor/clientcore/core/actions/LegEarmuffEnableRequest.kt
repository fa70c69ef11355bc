/*
 * Builds the POST that turns on earmuff for one leg of a conversation and parses its reply. encode
 * produces an audio:earmuff:on event sent from the member to itself and stamped with the caller's
 * session id. decode reads the response as LegEarmuffEnable.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.middlewares.http.CSEndPoints
import com.solvidor.clientcore.core.middlewares.http.HTTPClient
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

internal data class LegEarmuffEnableRequest(
    val conversationId: String,
    val legId: String,
    val memberId: String
) : ApiRequest {

    /**
     * The property names are snake_case so they serialize unchanged as the JSON keys.
     */
    @Serializable
    data class LegEarmuffEnableBody(
        val rtc_id: String,
    )

    @Serializable
    class Body(
        val type: String,
        val from: String,
        val to: String,
        val originating_session: String,
        val body: LegEarmuffEnableBody
    )

    override val path: CSEndPoints = CSEndPoints.ConversationEvents(conversationId)
    override val verb: HTTPClient.HTTPMethod = HTTPClient.HTTPMethod.POST

    override fun encode(encoder: Json, originatingSessionId: String): String {

        val body = Body(
            type = "audio:earmuff:on",
            from = memberId,
            to = memberId,
            originating_session = originatingSessionId,
            body = LegEarmuffEnableBody(
                legId
            )
        )

        return encoder.encodeToString(
            Body.serializer(),
            body
        )
    }

    /**
     * Malformed or mismatched JSON makes decodeFromString throw rather than return null.
     */
    override fun decode(data: String, decoder: Json): ApiResponse?  = decoder.decodeFromString(LegEarmuffEnable.serializer(), data)

}
