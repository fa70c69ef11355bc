/*
 * Models a message event whose body points to an image by URL; memberStatuses defaults to null
 * when no per-member states are given.
 */
package com.solvidor.clientcore.core.api.models

internal data class MessageImageEvent(
    override val timestamp: String,
    override val conversationId: String,
    override val id: Int,
    override val from: From,
    val body: Body,
    override val memberStatuses: Map<String, EventState>? = null
) : MessageEvent {
    /**
     * The image is referenced only by imageUrl; deleted stays null unless supplied.
     */
    data class Body(val imageUrl: String, override val deleted: String? = null) : MessageEvent.Body
}
