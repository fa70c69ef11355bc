/*
 * Models a message event in the CS wire format: an envelope (id, type, timestamp, sender and
 * conversation) plus a Body whose variant matches message_type. Decoding Body goes through a
 * custom serializer. The Body variants also act as request bodies for posting events, and most of
 * them check their user-supplied strings through isSanitized. toConversationEvent turns the
 * envelope and body into the matching public Message*Event model. Companion invoke operators go
 * the other way for template and location bodies, building them from public model objects.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.api.models.From
import com.solvidor.clientcore.core.api.models.MessageAudioEvent
import com.solvidor.clientcore.core.api.models.MessageCustomEvent
import com.solvidor.clientcore.core.api.models.MessageFileEvent
import com.solvidor.clientcore.core.api.models.MessageImageEvent
import com.solvidor.clientcore.core.api.models.MessageLocationEvent
import com.solvidor.clientcore.core.api.models.MessageTemplateEvent
import com.solvidor.clientcore.core.api.models.MessageTextEvent
import com.solvidor.clientcore.core.api.models.MessageVCardEvent
import com.solvidor.clientcore.core.api.models.MessageVideoEvent
import com.solvidor.clientcore.core.api.models.PersistentConversationEvent
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The raw from string is kept as received, but toConversationEvent takes the sender from _embedded
 * instead. When state is present, it supplies the member status attached to every converted event.
 */
@Serializable
internal data class CSMessageEvent(
    override val id: Int,
    override val type: String,
    override val timestamp: String,
    override val from: String? = null,
    override var conversation_id: String? = null,
    override val _embedded: Embedded? = null,
    val body: Body,
    val state: CSEventState? = null
) : CSConversationEvent {

    /**
     * CSMessageEventBodySerializer decides which variant is decoded. Because the interface is
     * sealed, the when in toConversationEvent can cover every variant without an else.
     */
    @Serializable(CSMessageEventBodySerializer::class)
    sealed interface Body : PostConversationEventRequestBody {
        /**
         * Each variant defaults this to its own CSMessageType, so building one from just its
         * payload gives a consistent type tag.
         */
        val message_type: CSMessageType
        /**
         * Only its deleted value is used, and it is copied into the converted event. When this is
         * null, deleted is passed as null.
         */
        val timestamp: CSEventTimestamp?
    }

    @Serializable
    data class TextBody(
        val text: String,
        override val message_type: CSMessageType = CSMessageType.TEXT,
        override val timestamp: CSEventTimestamp? = null
    ) : Body {
        /**
         * Returns false if the text contains a double quote, apostrophe, angle bracket or
         * ampersand. For example, a<b fails while plain words pass.
         */
        override fun isSanitized() = !text.contains(Regex("\"|'|<|>|&|\\|/"))
    }

    @Serializable
    data class ImageBody(
        val image: UrlObject,
        override val message_type: CSMessageType = CSMessageType.IMAGE,
        override val timestamp: CSEventTimestamp? = null
    ) : Body {
        /**
         * Rejects the url if it contains a quote, apostrophe, angle bracket, backslash or the
         * substring javascript: anywhere. For example, javascript:alert(1) fails while a relative
         * path such as img/a.png passes.
         */
        override fun isSanitized() = !image.url.contains(Regex("\"|'|<|>|\\\\|javascript:"))
    }

    @Serializable
    data class AudioBody(
        val audio: UrlObject,
        override val message_type: CSMessageType = CSMessageType.AUDIO,
        override val timestamp: CSEventTimestamp? = null
    ) : Body {
        /**
         * Applies the same url check as ImageBody to the audio url.
         */
        override fun isSanitized() = !audio.url.contains(Regex("\"|'|<|>|\\\\|javascript:"))
    }

    @Serializable
    data class VideoBody(
        val video: UrlObject,
        override val message_type: CSMessageType = CSMessageType.VIDEO,
        override val timestamp: CSEventTimestamp? = null
    ) : Body {
        /**
         * Applies the same url check as ImageBody to the video url.
         */
        override fun isSanitized() = !video.url.contains(Regex("\"|'|<|>|\\\\|javascript:"))
    }

    @Serializable
    data class FileBody(
        val file: UrlObject,
        override val message_type: CSMessageType = CSMessageType.FILE,
        override val timestamp: CSEventTimestamp? = null
    ) : Body {
        /**
         * Applies the same url check as ImageBody to the file url.
         */
        override fun isSanitized() = !file.url.contains(Regex("\"|'|<|>|\\\\|javascript:"))
    }

    @Serializable
    data class VCardBody(
        val vcard: UrlObject,
        override val message_type: CSMessageType = CSMessageType.VCARD,
        override val timestamp: CSEventTimestamp? = null
    ) : Body {
        /**
         * Applies the same url check as ImageBody to the vcard url.
         */
        override fun isSanitized() = !vcard.url.contains(Regex("\"|'|<|>|\\\\|javascript:"))
    }

    /**
     * Defines no isSanitized of its own. Unlike the type tag and timestamp, whatsapp has no
     * default and must always be supplied.
     */
    @Serializable
    data class TemplateBody(
        val template: TemplateObject,
        override val message_type: CSMessageType = CSMessageType.TEMPLATE,
        override val timestamp: CSEventTimestamp? = null,
        val whatsapp: WhatsappObject
    ) : Body {
        companion object {
            /**
             * Lets callers write TemplateBody(template to whatsapp) with the public model objects,
             * converting both halves. message_type and timestamp keep their defaults.
             */
            operator fun invoke(pair: Pair<MessageTemplateEvent.TemplateObject, MessageTemplateEvent.WhatsappObject>) =
                TemplateBody(TemplateObject(pair.first), whatsapp = WhatsappObject(pair.second))
        }
    }

    @Serializable
    data class LocationBody(
        val location: LocationObject,
        override val message_type: CSMessageType = CSMessageType.LOCATION,
        override val timestamp: CSEventTimestamp? = null
    ) : Body {
        companion object {
            /**
             * Builds a body from the public Location model, leaving message_type as LOCATION and
             * timestamp as null.
             */
            operator fun invoke(location: MessageLocationEvent.Location) =
                LocationBody(LocationObject(location))
        }

        // Name and address must be present as well as free of unsafe characters
        override fun isSanitized() = !location.longitude.contains(Regex("\"|'|<|>|&|\\|/")) &&
                !location.latitude.contains(Regex("\"|'|<|>|&|\\|/")) &&
                location.name?.contains(Regex("\"|'|<|>|&|\\|/")) == false &&
                location.address?.contains(Regex("\"|'|<|>|&|\\|/")) == false
    }

    /**
     * Carries arbitrary JSON with no isSanitized of its own. On conversion it becomes its JSON
     * text through toString.
     */
    @Serializable
    data class CustomBody(
        val custom: JsonObject,
        override val message_type: CSMessageType = CSMessageType.CUSTOM,
        override val timestamp: CSEventTimestamp? = null
    ) : Body

    /**
     * The conversationId argument is used rather than the conversation_id field, which may be
     * null. Every branch passes the envelope timestamp and id, the body payload,
     * body.timestamp?.deleted and state?.memberStatus, and either of the last two is null when its
     * source is absent.
     */
    override fun toConversationEvent(conversationId: String): PersistentConversationEvent {
        val from = From(_embedded)

        // Binding body to a local gives the when a stable subject for smart casts. Because Body is
        // sealed, adding a variant breaks compilation until a branch for it is added here.
        return when (val body = body) {
            is AudioBody -> MessageAudioEvent(
                timestamp, conversationId, id, from,
                MessageAudioEvent.Body(
                    body.audio.url, body.timestamp?.deleted
                ), state?.memberStatus
            )

            is CustomBody -> MessageCustomEvent(
                timestamp, conversationId, id, from,
                MessageCustomEvent.Body(
                    body.custom.toString(), body.timestamp?.deleted
                ), state?.memberStatus
            )

            is FileBody -> MessageFileEvent(
                timestamp, conversationId, id, from,
                MessageFileEvent.Body(
                    body.file.url, body.timestamp?.deleted
                ), state?.memberStatus
            )

            is ImageBody -> MessageImageEvent(
                timestamp, conversationId, id, from,
                MessageImageEvent.Body(
                    body.image.url, body.timestamp?.deleted
                ), state?.memberStatus
            )

            is LocationBody -> MessageLocationEvent(
                timestamp, conversationId, id, from,
                MessageLocationEvent.Body(
                    MessageLocationEvent.Location(
                        body.location.longitude, body.location.latitude,
                        body.location.name, body.location.address
                    ), body.timestamp?.deleted
                ), state?.memberStatus
            )

            is TemplateBody -> MessageTemplateEvent(
                timestamp, conversationId, id, from,
                MessageTemplateEvent.Body(
                    MessageTemplateEvent.TemplateObject(
                        body.template.name, body.template.parameters
                    ), MessageTemplateEvent.WhatsappObject(
                        body.whatsapp.policy, body.whatsapp.locale
                    ), body.timestamp?.deleted
                ), state?.memberStatus
            )

            is TextBody -> MessageTextEvent(
                timestamp, conversationId, id, from,
                MessageTextEvent.Body(
                    body.text, body.timestamp?.deleted
                ), state?.memberStatus
            )

            is VCardBody -> MessageVCardEvent(
                timestamp, conversationId, id, from,
                MessageVCardEvent.Body(
                    body.vcard.url, body.timestamp?.deleted
                ), state?.memberStatus
            )

            is VideoBody -> MessageVideoEvent(
                timestamp, conversationId, id, from,
                MessageVideoEvent.Body(
                    body.video.url, body.timestamp?.deleted
                ), state?.memberStatus
            )
        }
    }
}
