/*
 * Deserializes an API payload for one user and converts it into the client's User model. toUser
 * passes each field straight through and reduces properties to its custom data, rendered as a
 * string.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.api.models.User
import com.solvidor.clientcore.core.api.models.UserChannels
import com.solvidor.clientcore.core.api.models.UserTimestamp
import kotlinx.serialization.Serializable

/**
 * API response describing a single [User].
 */
@Serializable
internal class GetUser(
    val id: String,
    val name: String,
    val display_name: String? = null,
    val channels: UserChannels? = null,
    val timestamp: UserTimestamp? = null,
    val image_url: String? = null,
    val properties: Properties? = null
): ApiResponse {

    /**
     * The arguments are positional, so their order must match User's constructor parameters.
     */
    internal fun toUser(): User {
        return User(
            id,
            name,
            display_name,
            channels,
            timestamp,
            image_url,
            // Empty custom data is passed on as null
            properties?.custom_data?.takeIf { it.isNotEmpty() }?.toString()
        )
    }
}
