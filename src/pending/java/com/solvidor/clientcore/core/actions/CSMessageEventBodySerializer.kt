/*
 * Chooses the concrete message body class for each JSON body by reading its message_type field, so
 * one Body-typed property can hold any of nine body kinds. The JSON object is inspected first, and
 * the returned serializer then decodes that same element.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.actions.CSMessageEvent.AudioBody
import com.solvidor.clientcore.core.actions.CSMessageEvent.Body
import com.solvidor.clientcore.core.actions.CSMessageEvent.CustomBody
import com.solvidor.clientcore.core.actions.CSMessageEvent.FileBody
import com.solvidor.clientcore.core.actions.CSMessageEvent.ImageBody
import com.solvidor.clientcore.core.actions.CSMessageEvent.LocationBody
import com.solvidor.clientcore.core.actions.CSMessageEvent.TemplateBody
import com.solvidor.clientcore.core.actions.CSMessageEvent.TextBody
import com.solvidor.clientcore.core.actions.CSMessageEvent.VCardBody
import com.solvidor.clientcore.core.actions.CSMessageEvent.VideoBody
import com.solvidor.clientcore.core.api.errors.UnexpectedNullValue
import com.solvidor.clientcore.core.api.errors.toSolvidorError
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object CSMessageEventBodySerializer: JsonContentPolymorphicSerializer<Body>(Body::class) {
    /**
     * Example: {"message_type": "image", …} becomes "IMAGE", so ImageBody.serializer() decodes the
     * whole element. Kotlin's uppercase() does not depend on locale. An element that is not an
     * object makes jsonObject throw, and a message_type that is an object or array makes
     * jsonPrimitive throw.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Body> {
        // The message_type value is uppercased and matched against the enum constant names via
        // valueOf, not against the SerialName values. A missing or JSON-null message_type throws
        // UnexpectedNullValue as a Solvidor error. Any unlisted type makes valueOf throw
        // IllegalArgumentException.
        return when(
            CSMessageType.valueOf(
                element.jsonObject["message_type"]?.jsonPrimitive?.contentOrNull?.uppercase()
                    ?: throw UnexpectedNullValue().toSolvidorError()
            )
        ) {
            // The when is an expression over the enum, so it must cover every constant. A new
            // CSMessageType constant without a branch here will not compile.
            CSMessageType.TEXT -> TextBody.serializer()
            CSMessageType.IMAGE -> ImageBody.serializer()
            CSMessageType.VIDEO -> VideoBody.serializer()
            CSMessageType.AUDIO -> AudioBody.serializer()
            CSMessageType.FILE -> FileBody.serializer()
            CSMessageType.VCARD -> VCardBody.serializer()
            CSMessageType.CUSTOM -> CustomBody.serializer()
            CSMessageType.TEMPLATE -> TemplateBody.serializer()
            CSMessageType.LOCATION -> LocationBody.serializer()
        }
    }
}
