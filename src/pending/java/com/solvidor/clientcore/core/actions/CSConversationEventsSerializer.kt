/*
 * Picks the concrete conversation event class by inspecting the JSON type field before any
 * decoding happens. Custom types are matched by prefix, and member, message and delete types by
 * exact string.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.actions.CSConversationEventType.*
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object CSConversationEventsSerializer: JsonContentPolymorphicSerializer<CSConversationEvent>(CSConversationEvent::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<CSConversationEvent> {
        // Throws if the element is not an object or its type is not a primitive. An absent type
        // takes the fallback value.
        val type = element.jsonObject["type"]?.jsonPrimitive?.content ?: ""
        // Only six types have dedicated classes here; others, such as message:seen, reach the else
        // branch.
        return when {
            // For example, "custom:typing" decodes as CSCustomEvent.
            type.startsWith(CUSTOM.jsonType) -> CSCustomEvent.serializer()
            type == MEMBER_INVITED.jsonType -> CSMemberInvitedEvent.serializer()
            type == MEMBER_JOINED.jsonType -> CSMemberJoinedEvent.serializer()
            type == MEMBER_LEFT.jsonType -> CSMemberLeftEvent.serializer()
            type == MESSAGE.jsonType -> CSMessageEvent.serializer()
            type == EVENT_DELETE.jsonType -> CSEventDelete.serializer()
            else -> CSConversationEvent.serializer()
        }
    }
}
