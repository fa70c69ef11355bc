/*
 * Builds a PATCH request that updates one conversation, identified by cid. Each field is an
 * Option, so a caller can leave it unset, set it to a value, or, where the type is nullable, set
 * it to null. encode copies the fields into Body for the JSON payload, and decode reads the reply
 * as a GetConversation. isSanitized screens the text fields against character patterns.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.middlewares.http.CSEndPoints
import com.solvidor.clientcore.core.middlewares.http.HTTPClient
import com.solvidor.clientcore.utils.Option
import com.solvidor.clientcore.utils.none
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

internal data class UpdateConversationRequest(
    val cid: String,
    val name: Option<String>,
    val displayName: Option<String?>,
    val imageUrl: Option<String?>,
    val properties: Option<Properties?>
): ApiRequest {

    /**
     * The endpoint is built from cid when the request object is created.
     */
    override val path = CSEndPoints.Conversation(cid)

    override val verb = HTTPClient.HTTPMethod.PATCH

    override fun decode(data: String, decoder: Json): ApiResponse {
        return decoder.decodeFromString<GetConversation>(data)
    }

    override fun encode(encoder: Json, originatingSessionId: String): String {
        // Arguments are passed by position, so their order must match Body's constructor: name,
        // display_name, image_url, then properties.
        val body = Body(name, displayName, imageUrl, properties)
        return encoder.encodeToString<Body>(body)
    }

    override fun isSanitized(): Boolean {
        // The doubled escape makes "\\" a literal backslash, so the characters " ' < > & \ and / are
        // rejected.
        val regex = "\"|'|<|>|&|\\\\|/".toRegex()
        val regex2 = "\"|'|<|>|\\\\|javascript:".toRegex()
        // An unset or null field gives null here, and null == true is false, so that field never
        // causes rejection.
        return !(name.orNull()?.contains(regex) == true
                || displayName.orNull()?.contains(regex) == true
                || imageUrl.orNull()?.contains(regex2) == true
                )
    }

    // Unset (none) values are left out of the JSON entirely
    @OptIn(ExperimentalSerializationApi::class)
    @Serializable
    data class Properties(
        @EncodeDefault(EncodeDefault.Mode.NEVER)
        val custom_sort_key: Option<String?> = none(),
        @EncodeDefault(EncodeDefault.Mode.NEVER)
        val custom_data: Option<JsonObject?> = none(),
        @EncodeDefault(EncodeDefault.Mode.NEVER)
        val ttl: Option<Int> = none()
    )

    /**
     * The property names are written as the JSON keys, in snake_case.
     */
    @OptIn(ExperimentalSerializationApi::class)
    @Serializable
    data class Body(
        @EncodeDefault(EncodeDefault.Mode.NEVER)
        val name: Option<String> = none(),
        @EncodeDefault(EncodeDefault.Mode.NEVER)
        val display_name: Option<String?> = none(),
        @EncodeDefault(EncodeDefault.Mode.NEVER)
        val image_url: Option<String?> = none(),
        @EncodeDefault(EncodeDefault.Mode.NEVER)
        val properties: Option<Properties?> = none(),
    )
}
