package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.api.models.ConversationEvent
import com.solvidor.clientcore.core.api.models.CustomConversationEvent
import com.solvidor.clientcore.core.api.models.From
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/**
 * Represents a custom conversation event.
 *
 * @property body The JSON body of the custom event.
 * @property id The ID of the custom event.
 * @property cid The conversation ID associated with the custom event.
 * @property from The sender of the custom event.
 * @property timestamp The timestamp when the custom event was created.
 * @property _embedded The embedded data of the custom event.
 * @property type The type of the custom event.
 */
@Serializable
internal data class CustomEvent(
    override val body: JsonObject,
    override val id: Int,
    override val cid: String,
    override val from: String? = null,
    val timestamp: String,
    val _embedded: Embedded? = null,
    override val type: String
): SocketConversationEvent {

    /**
     * The body is passed on as its JSON text. The sender comes from _embedded, not from the `from`
     * field, which is left unused here.
     */
    override fun toConversationEvent(): ConversationEvent = CustomConversationEvent(
        id,
        timestamp,
        cid,
        From(_embedded),
        body.toString(),
        type
    )

    companion object {
        // Throws if the raw event text is not valid JSON or lacks body, id, cid, timestamp or
        // type. Those fields have no defaults.
        fun parse(event: UnknownSocketEvent, decoder: Json): CustomEvent =
            decoder.decodeFromString<CustomEvent>(event.event)
    }
}
