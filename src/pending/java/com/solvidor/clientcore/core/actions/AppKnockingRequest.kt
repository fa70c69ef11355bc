/*
 * Builds the POST body for the knockers endpoint and decodes the reply into an AppKnocking id.
 * encode places the originating session id at top level. It nests an app-typed channel holding the
 * translated to and from endpoints and the leg id. It puts the caller's context under
 * properties.custom_data. decode parses the response text with the supplied Json instance.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.conversation.AppChannelEndpoint
import com.solvidor.clientcore.core.conversation.AppChannelEndpointNoUser
import com.solvidor.clientcore.core.conversation.ChannelEndpoint
import com.solvidor.clientcore.core.conversation.PhoneChannelEndpoint
import com.solvidor.clientcore.core.conversation.SipChannelEndpoint
import com.solvidor.clientcore.core.conversation.WebSocketChannelEndpoint
import com.solvidor.clientcore.core.middlewares.http.CSEndPoints
import com.solvidor.clientcore.core.middlewares.http.HTTPClient
import com.solvidor.clientcore.utils.toJsonElement

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

internal data class AppKnockingRequest(
    val from: ChannelEndpoint,
    val to: ChannelEndpoint,
    val legId: String?,
    val context: Map<String,Any?>?): ApiRequest {
    override val path: CSEndPoints = CSEndPoints.Knockers()
    override val verb = HTTPClient.HTTPMethod.POST

    /**
     * decodeFromString throws if the text is not valid JSON or lacks an id; the non-null return
     * type narrows the interface's nullable result.
     */
    override fun decode(data: String, decoder: Json): ApiResponse{
        return decoder.decodeFromString<AppKnocking>(data)
    }

    override fun encode(encoder: Json, originatingSessionId: String): String {

        // Writes a type tag and that endpoint's address field (user, number or uri) into the given
        // builder; AppChannelEndpointNoUser gets only the type.
        val translateChannel: (ChannelEndpoint, JsonObjectBuilder) -> Unit = { it: ChannelEndpoint, builder:  JsonObjectBuilder ->
            when (it) {

                is AppChannelEndpoint -> {
                    builder.put("type", "app".lowercase())
                    builder.put("user", it.user)
                }

                is AppChannelEndpointNoUser -> {
                    builder.put("type", "app".lowercase())
                }

                is PhoneChannelEndpoint -> {
                    builder.put("type", "phone".lowercase())
                    builder.put("number", it.number)
                }

                is WebSocketChannelEndpoint -> {
                    builder.put("type", "websocket".lowercase())
                    builder.put("uri", it.uri)
                }

                is SipChannelEndpoint -> {
                    builder.put("type", "sip".lowercase())
                    builder.put("uri", it.uri)
                }
            }
        }

        val channel = buildJsonObject {
            put("originating_session",originatingSessionId)
            putJsonObject("channel") {
                // The outer channel type is always app, whatever the to and from endpoint types
                // are.
                put("type", "app")
                putJsonObject("to") {
                    translateChannel(to,this)
                }
                putJsonObject("from") {
                    translateChannel(from,this)
                }
                // A null legId is written as a JSON null, not left out.
                put("id",legId)
            }

            putJsonObject("properties"){
                // A null context becomes an empty object, so custom_data is always present;
                // otherwise toJsonElement converts the map.
                put("custom_data",context?.let {it.toJsonElement()} ?: JsonObject(emptyMap()))
            }

            }

            // toString renders the built object as compact JSON text.
            return channel.toString()
        }
    }
