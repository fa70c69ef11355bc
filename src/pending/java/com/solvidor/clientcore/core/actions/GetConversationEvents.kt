/*
 * Holds one decoded page of conversation events together with the links used to move between
 * pages.
 */
package com.solvidor.clientcore.core.actions

import kotlinx.serialization.Serializable

@Serializable
internal class GetConversationEvents(
    val _embedded: ConversationEventsEmbedded,
    val _links: PageNavigationLinks
) : ApiResponse {

    /**
     * Each event in the list is decoded by CSConversationEventsSerializer.
     */
    @Serializable
    internal data class ConversationEventsEmbedded(
        val events: List<
                @Serializable(with = CSConversationEventsSerializer::class) CSConversationEvent
                >
    )
}
