/*
 * Holds one decoded page of conversation legs: the GetLeg list under _embedded, plus page
 * navigation links.
 */
package com.solvidor.clientcore.core.actions

import kotlinx.serialization.Serializable

@Serializable
internal class GetConversationLegs(
    val _embedded: ConversationLegsEmbedded,
    val _links: PageNavigationLinks
) : ApiResponse {
    @Serializable
    data class ConversationLegsEmbedded(val legs: List<GetLeg>)
}
