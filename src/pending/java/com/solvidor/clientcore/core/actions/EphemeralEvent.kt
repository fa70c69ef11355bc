/*
 * Serializable socket event that keeps its body as a raw JSON object and converts into an
 * EphemeralConversationEvent; id, from and _embedded may be absent.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.api.models.ConversationEvent
import com.solvidor.clientcore.core.api.models.EphemeralConversationEvent
import com.solvidor.clientcore.core.api.models.From
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class EphemeralEvent(
    override val body: JsonObject,
    override val id: Int? = null,
    override val cid: String,
    override val from: String? = null,
    val timestamp: String,
    val _embedded: Embedded? = null,
    override val type: String
) : SocketConversationEvent {

    /**
     * The sender is built from _embedded rather than the from string, the body becomes JSON text,
     * and id and type are dropped.
     */
    override fun toConversationEvent(): ConversationEvent = EphemeralConversationEvent(
        timestamp = timestamp,
        conversationId = cid,
        from = From(_embedded),
        body = body.toString()
    )
}
