/*
 * Holds optional settings for creating a conversation and derives the Properties sent with it from
 * the TTL, sort key and custom data. name, displayName and imageUrl take no part in that.
 */
package com.solvidor.clientcore.core.api.models

import com.solvidor.clientcore.core.actions.Properties

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject

public data class CreateConversationParameters @JvmOverloads constructor(
    public val name: String? = null,
    public val displayName: String? = null,
    public val imageUrl: String? = null,
    public val ttl: Int? = null,
    public val customSortKey: String? = null,
    public val customData: String? = null,
) {
    /**
     * Rebuilt on every access, and null when ttl, customData and customSortKey are all null.
     * customData must parse as a JSON object, or this getter throws: "{\"a\":1}" works, but "[1]"
     * or malformed text fails.
     */
    internal val properties: Properties? get() = if (ttl != null || customData != null || customSortKey != null) {
        Properties(customSortKey, customData?.let { Json.parseToJsonElement(it).jsonObject }, ttl)
    } else null
}
