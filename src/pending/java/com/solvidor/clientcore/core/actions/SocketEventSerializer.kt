/*
 * Chooses which SocketEvent class decodes an incoming socket JSON object, keyed on its "type"
 * string. The kotlinx JsonContentPolymorphicSerializer base calls selectDeserializer with the
 * parsed element, then decodes that same element with the strategy returned. Types map one to one,
 * except that a few error types share SessionInvalidEvent or SessionInvalidTokenEvent, and types
 * starting with the custom jsonType go to CustomEvent. Any other type, or a missing one, ends in
 * IgnoredSerializerException rather than a result.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.middlewares.ws.IgnoredSerializerException
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * A polymorphic deserialization strategy for Socket API events, maps event types to Kotlin classes.
 */
internal object SocketEventSerializer : JsonContentPolymorphicSerializer<SocketEvent>(SocketEvent::class) {

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<SocketEvent> {
        // jsonObject throws if the element is not a JSON object, and jsonPrimitive throws if
        // "type" is an object or array. A missing "type" gives null, which no branch matches. This
        // local element shadows the parameter and holds only the type string.
        val discriminator = when (val element = element.jsonObject["type"]?.jsonPrimitive?.content) {
            "session:success" -> SessionSuccessEvent.serializer()
            "member:media" -> MemberMediaEvent.serializer()
            // Branches are tried top to bottom, so if a jsonType value equalled an earlier
            // literal, the literal's serializer would win.
            CSConversationEventType.MEMBER_INVITED.jsonType -> MemberInvitedEvent.serializer()
            CSConversationEventType.MEMBER_JOINED.jsonType -> MemberJoinedEvent.serializer()
            CSConversationEventType.MEMBER_LEFT.jsonType -> MemberLeftEvent.serializer()
            CSConversationEventType.MESSAGE.jsonType -> MessageEvent.serializer()
            CSConversationEventType.EPHEMERAL.jsonType -> EphemeralEvent.serializer()
            CSConversationEventType.EVENT_DELETE.jsonType -> DeleteEvent.serializer()
            CSConversationEventType.MESSAGE_DELIVERED.jsonType -> MessageDeliveredSocketEvent.serializer()
            CSConversationEventType.MESSAGE_REJECTED.jsonType -> MessageRejectedSocketEvent.serializer()
            CSConversationEventType.MESSAGE_SUBMITTED.jsonType -> MessageSubmittedSocketEvent.serializer()
            CSConversationEventType.MESSAGE_UNDELIVERABLE.jsonType -> MessageUndeliverableSocketEvent.serializer()
            CSConversationEventType.MESSAGE_SEEN.jsonType -> MessageSeenSocketEvent.serializer()
            "rtc:answer" -> RTCAnswerEvent.serializer()
            "rtc:hangup" -> RTCHangupEvent.serializer()
            "rtc:transfer" -> RTCTransferEvent.serializer()
            "audio:say" -> AudioSayEvent.serializer()
            "audio:say:done" -> AudioSayDoneEvent.serializer()
            "audio:mute:on" -> AudioMuteOnEvent.serializer()
            "audio:mute:off" -> AudioMuteOffEvent.serializer()
            "audio:earmuff:on" -> AudioEarmuffOnEvent.serializer()
            "audio:earmuff:off" -> AudioEarmuffOffEvent.serializer()
            "audio:dtmf" -> AudioDTMFEvent.serializer()
            "leg:status:update" -> LegStatusUpdateEvent.serializer()
            "session:update-token:success" ->
                SessionUpdateTokenSuccessEvent.serializer()

            "session:logged-out" -> SessionLogoutSuccessEvent.serializer()
            "session:terminated" -> SessionTerminatedEvent.serializer()
            "session:invalid" -> SessionInvalidEvent.serializer()
            "session:error:invalid" -> SessionInvalidEvent.serializer()
            "system:error:expired-token" -> SessionExpiredTokenEvent.serializer()
            "system:error:invalid-token",
            "user:error:invalid-user",
            -> SessionInvalidTokenEvent.serializer()

            "session:error:max-open-sessions" -> SessionMaxOpenEvent.serializer()
            "system:error:permission" -> AuthorizationErrorEvent.serializer()
            else -> when {
                // Reached only after every exact match fails, so an exact type that also carries
                // the custom prefix keeps its own serializer. A null type makes this false and
                // falls through to the throw, which then gets an empty string.
                element?.startsWith( CSConversationEventType.CUSTOM.jsonType ) == true ->
                    CustomEvent.serializer()
                else ->
                    throw IgnoredSerializerException( element.orEmpty() )
            }
        }
        return discriminator
    }
}
