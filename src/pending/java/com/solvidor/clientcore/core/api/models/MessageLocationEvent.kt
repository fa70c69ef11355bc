/*
 * Holds a message event whose body carries a location, plus optional per-member states that
 * default to null when absent.
 */
package com.solvidor.clientcore.core.api.models

data class MessageLocationEvent(
    override val timestamp: String,
    override val conversationId: String,
    override val id: Int,
    override val from: From,
    val body: Body,
    override val memberStatuses: Map<String, EventState>? = null
) : MessageEvent {

    data class Body(
        val location: Location,
        override val deleted: String? = null
    ) : MessageEvent.Body

    /**
     * JvmOverloads lets Java callers omit address, or both name and address, when building a
     * Location.
     */
    data class Location @JvmOverloads constructor(
        val longitude: String,
        val latitude: String,
        val name: String? = null,
        val address: String? = null
    )
}
