/*
 * Models a message event whose body points to a file by URL, sharing the MessageEvent shape used
 * by the custom and image variants.
 */
package com.solvidor.clientcore.core.api.models

internal data class MessageFileEvent(
    override val timestamp: String,
    override val conversationId: String,
    override val id: Int,
    override val from: From,
    val body: Body,
    override val memberStatuses: Map<String, EventState>? = null
) : MessageEvent {
    /**
     * The file is referenced only by fileUrl; deleted stays null unless supplied.
     */
    data class Body(val fileUrl: String, override val deleted: String? = null) : MessageEvent.Body
}
