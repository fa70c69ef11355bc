/*
 * Content-based polymorphic serializer for PostConversationEventRequestBody that never picks a
 * concrete deserializer.
 */
package com.solvidor.clientcore.core.actions

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonContentPolymorphicSerializer

object EmptySerializer : JsonContentPolymorphicSerializer<PostConversationEventRequestBody>(PostConversationEventRequestBody::class) {

    /**
     * Throws NotImplementedError for every JSON element, so any decoding through this serializer
     * fails.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<PostConversationEventRequestBody>
        = throw NotImplementedError("This polymorphic interface is not serializable.")
}
