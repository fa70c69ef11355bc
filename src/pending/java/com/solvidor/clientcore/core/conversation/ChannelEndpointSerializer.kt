/*
 * Picks which ChannelEndpoint serializer to use from the JSON object's "type" string before any
 * fields are decoded.
 */
package com.solvidor.clientcore.core.conversation

import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object ChannelEndpointSerializer
    : JsonContentPolymorphicSerializer<ChannelEndpoint>(ChannelEndpoint::class) {

    // A missing "type" key or an unlisted value falls to the base serializer, and jsonObject
    // throws if the element isn't an object.
    override fun selectDeserializer(element: JsonElement) =
        when (element.jsonObject["type"]?.jsonPrimitive?.content) {
            "app" -> if (element.jsonObject["user"] == null) {
                AppChannelEndpointNoUser.serializer()
            } else {
                AppChannelEndpoint.serializer()
            }
            "sip" -> SipChannelEndpoint.serializer()
            "phone" -> PhoneChannelEndpoint.serializer()
            "websocket" -> WebSocketChannelEndpoint.serializer()
            else -> ChannelEndpoint.serializer()
        }
}
