/*
 * Models a message event whose body holds an arbitrary customData string; memberStatuses defaults
 * to null when no per-member states are given.
 */
package com.solvidor.clientcore.core.api.models

internal data class MessageCustomEvent(
    override val timestamp: String,
    override val conversationId: String,
    override val id: Int,
    override val from: From,
    val body: Body,
    override val memberStatuses: Map<String, EventState>? = null
) : MessageEvent {
    /**
     * Only customData differs from the file and image bodies; deleted stays null unless supplied.
     */
    data class Body(val customData: String, override val deleted: String? = null) : MessageEvent.Body
}
