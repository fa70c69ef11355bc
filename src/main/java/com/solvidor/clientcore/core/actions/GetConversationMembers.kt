/*
 * Serializable response body for one page of conversation members, which sit under _embedded
 * beside the page navigation links.
 */
package com.solvidor.clientcore.core.actions

import kotlinx.serialization.Serializable

@Serializable
internal class GetConversationMembers(
    val _embedded: ConversationMembersEmbedded,
    val _links: PageNavigationLinks
): ApiResponse {
    @Serializable
    data class ConversationMembersEmbedded(
        val members: List<GetMember>
    )
}
