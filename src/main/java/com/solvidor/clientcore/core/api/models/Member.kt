package com.solvidor.clientcore.core.api.models

import com.solvidor.clientcore.core.actions.GetMember

/**
 * Data class representing a member in a conversation.
 *
 * @property id The unique identifier of the member.
 * @property state The state of the member in the conversation.
 * @property user The user information associated with the member.
 * @property channel The channel information associated with the member.
 * @property timestamp The timestamp information associated with the member.
 */
data class Member(
    val id: String,
    val state: MemberState,
    val user: User? = null,
    val channel: MemberChannel? = null,
    val timestamp: MemberTimestamp? = null
) {
    companion object {
        /**
         * Lets internal code write Member(response) as if calling a constructor.
         */
        internal operator fun invoke(response: GetMember) = with(response) {
            // Channel and timestamp always stay null here; user is null when the response has no
            // embedded user.
            Member(
                id = id,
                state =  state,
                user = _embedded?.user?.toUser()
            )
        }
    }
}
