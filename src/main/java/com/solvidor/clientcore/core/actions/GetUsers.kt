/*
 * Models a paged user list, with users nested under _embedded and page navigation links in _links.
 */
package com.solvidor.clientcore.core.actions

import kotlinx.serialization.Serializable

@Serializable
internal class GetUsers(
    val _embedded: UsersEmbedded,
    val _links: PageNavigationLinks,
) : ApiResponse {

    @Serializable
    data class UsersEmbedded(
        val users: List<GetUser>
    )
}
