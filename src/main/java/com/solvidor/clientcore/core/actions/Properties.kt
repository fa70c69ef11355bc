/*
 * Serializable conversation properties with snake_case field names, all optional, converted to the
 * API's Conversation.Properties with ttl kept and the sort key renamed.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.api.models.Conversation
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
internal data class Properties(
    val custom_sort_key: String? = null,
    val custom_data: JsonObject? = null,
    val ttl: Int? = null,
) {
    /**
     * custom_data becomes its JSON text, or stays null when absent.
     */
    fun toConversationProperties() =
        Conversation.Properties(
            ttl = ttl,
            customSortKey = custom_sort_key,
            customData = custom_data?.toString(),
        )
}
