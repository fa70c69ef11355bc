/*
 * Deserializes one page of a user's conversations: the list sits under _embedded, and the paging
 * links sit under _links.
 */
package com.solvidor.clientcore.core.actions

import kotlinx.serialization.Serializable

@Serializable
internal class GetUserConversations(
    val _embedded: UserConversationsEmbedded,
    val _links: PageNavigationLinks
): ApiResponse {

    @Serializable
    data class UserConversationsEmbedded(
        val conversations: List<GetConversation>
    )
}
