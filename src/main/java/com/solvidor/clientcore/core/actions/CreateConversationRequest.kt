/*
 * Builds the POST request that creates a conversation. encode copies the nullable fields into a
 * snake_case Body for JSON, decode reads the reply as a ConversationCreate, and isSanitized checks
 * the text fields by regex.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.middlewares.http.CSEndPoints
import com.solvidor.clientcore.core.middlewares.http.HTTPClient
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Data structure for an API request to create a conversation.
 *
 * @property name The new conversation's name.
 */
internal data class CreateConversationRequest(val name: String? = null,
                                     val displayName: String? = null,
                                     val imageUrl: String? = null,
                                     val properties: Properties? = null): ApiRequest {
    override val path: CSEndPoints = CSEndPoints.Conversations()
    override val verb = HTTPClient.HTTPMethod.POST

    /**
     * kotlinx.serialization uses property names as JSON keys, so snake_case here sets the wire
     * names. Whether null fields are written depends on the Json instance passed in.
     */
    @Serializable
    class Body(
        val name: String?,
        val display_name: String?,
        val properties: Properties?,
        val image_url: String?,
    )

    /**
     * The reply type is always ConversationCreate. Decoding throws if the JSON doesn't fit it.
     */
    override fun decode(data: String, decoder: Json): ApiResponse {
        return decoder.decodeFromString<ConversationCreate>(data)
    }

    /**
     * originatingSessionId does not go into the body.
     */
    override fun encode(encoder: Json, originatingSessionId: String): String {
        val requestBody = Body(
            name = name,
            display_name = displayName,
            properties = properties,
            image_url = imageUrl
        )
        return encoder.encodeToString(requestBody)
    }

    // True only when none of the text fields contain markup or script characters
    override fun isSanitized(): Boolean {
        // A null field is treated as not unsafe, so a request with every field null passes.
        val nameUnsafe = name?.let { Regex("\"|'|<|>|&|\\\\|/").containsMatchIn(it) } ?: false
        val displayNameUnsafe = displayName?.let { Regex("\"|'|<|>|&|\\\\|/").containsMatchIn(it) } ?: false
        // The URL pattern allows & and /, which URLs need, but rejects a javascript: scheme.
        // Matching is case-sensitive.
        val imageUrlUnsafe = imageUrl?.let { Regex("\"|'|<|>|\\\\|javascript:").containsMatchIn(it) } ?: false
        return !nameUnsafe && !displayNameUnsafe && !imageUrlUnsafe
    }
}
