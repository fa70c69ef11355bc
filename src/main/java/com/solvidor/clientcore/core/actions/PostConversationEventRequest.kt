/*
 * Builds a POST of a conversation event to the events endpoint for cid. encode copies the fields
 * into a serializable PostedEvent and swaps the enum type for its jsonType string. decode reads
 * the reply as PostConversationEvent, and sanitization depends only on the body.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.middlewares.http.CSEndPoints
import com.solvidor.clientcore.core.middlewares.http.HTTPClient
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal data class PostConversationEventRequest(
    val cid: String,
    val from: String,
    val type: CSConversationEventType,
    val body: PostConversationEventRequestBody
) : ApiRequest {
    override val path = CSEndPoints.ConversationEvents(cid)
    override val verb = HTTPClient.HTTPMethod.POST

    override fun decode(data: String, decoder: Json): ApiResponse {
        return decoder.decodeFromString<PostConversationEvent>(data)
    }

    override fun encode(encoder: Json, originatingSessionId: String): String {
        // originatingSessionId is not written into the payload; only cid, from, the type's
        // jsonType and body are encoded.
        return encoder.encodeToString(PostedEvent(cid, from, type.jsonType, body))
    }

    override fun isSanitized(): Boolean {
        return body.isSanitized()
    }

    @Serializable
    data class PostedEvent(
        val cid: String,
        val from: String,
        val type: String,
        val body: PostConversationEventRequestBody,
    )
}
