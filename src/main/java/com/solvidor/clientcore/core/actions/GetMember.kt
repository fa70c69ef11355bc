/*
 * Describes the JSON body of a conversation member: id and state must be present, while the
 * embedded user, channel and timestamp become null when absent.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.api.models.MemberChannel
import com.solvidor.clientcore.core.api.models.MemberState
import com.solvidor.clientcore.core.api.models.MemberTimestamp
import kotlinx.serialization.Serializable

@Serializable
internal class GetMember(
    val id: String,
    val state: MemberState,
    val _embedded: EmbeddedUser? = null,
    val channel: MemberChannel? = null,
    val timestamp: MemberTimestamp? = null
) : ApiResponse {

    /**
     * Matches the object under the member's _embedded key, which holds the user.
     */
    @Serializable
    data class EmbeddedUser(
        val user: GetUser
    )
}
