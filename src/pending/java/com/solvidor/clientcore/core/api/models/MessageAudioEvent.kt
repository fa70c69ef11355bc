/*
 * A MessageEvent carrying an audio message, with an optional map from string keys to EventState
 * values.
 */
package com.solvidor.clientcore.core.api.models

data class MessageAudioEvent(
    override val timestamp: String,
    override val conversationId: String,
    override val id: Int,
    override val from: From,
    val body: Body,
    override val memberStatuses: Map<String, EventState>?= null,
): MessageEvent {
    /**
     * Holds the audio URL; deleted defaults to null and satisfies MessageEvent.Body.
     */
    data class Body(
        val audioUrl: String,
        override val deleted: String?= null
    ): MessageEvent.Body
}
