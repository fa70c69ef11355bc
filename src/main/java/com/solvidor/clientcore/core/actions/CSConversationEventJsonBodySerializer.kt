/*
 * Serializes the wrapper by delegating both ways to the JsonObject serializer. The encoded form is
 * the bare object with no enclosing field. Decoding rebuilds the wrapper from that object.
 */
package com.solvidor.clientcore.core.actions

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject

internal object CSConversationEventJsonBodySerializer :
    KSerializer<CSConversationEventJsonBody> {
    /**
     * Reusing the JsonObject descriptor makes the wrapper's schema identical to a plain JSON
     * object.
     */
    override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

    override fun serialize(encoder: Encoder, value: CSConversationEventJsonBody) {
        encoder.encodeSerializableValue(JsonObject.serializer(), value.jsonObject)
    }

    override fun deserialize(decoder: Decoder): CSConversationEventJsonBody {
        return CSConversationEventJsonBody(decoder.decodeSerializableValue(JsonObject.serializer()))
    }
}
