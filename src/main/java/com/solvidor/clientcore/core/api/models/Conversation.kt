package com.solvidor.clientcore.core.api.models

/**
 * A conversation of the service.
 */
class Conversation {
    /**
     * The settings a conversation was given: how long it lives, its sort key and its own data.
     */
    data class Properties(
        val ttl: Int? = null,
        val customSortKey: String? = null,
        val customData: String? = null
    )
}
