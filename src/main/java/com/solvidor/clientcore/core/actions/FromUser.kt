/*
 * Deserializes a user payload with snake_case fields and converts it into the internal User model.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.api.models.User
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * toUser passes custom data on as serialized JSON text rather than as a JsonObject.
 */
@Serializable
class FromUser(
    val id: String,
    val name: String,
    val display_name: String? = null,
    val image_url: String? = null,
    val custom_data: JsonObject? = null
) {
    // Empty custom data is treated as absent
    internal fun toUser() = User(
        id, name, display_name,
        imageUrl = image_url,
        customData = custom_data?.takeIf { it.isNotEmpty() }?.toString()
    )
}
