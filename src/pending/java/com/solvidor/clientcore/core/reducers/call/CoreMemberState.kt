/*
 * Lists the member states a call can track: none, knocking with an id, or invited, joined or left,
 * each carrying cid, mid and a mutable conversation name through CoreMemberStateWithCid.
 */
package com.solvidor.clientcore.core.reducers.call

internal sealed interface CoreMemberState {
    object None : CoreMemberState

    data class Invited(
        override val cid: String,
        override val mid: String,
        override var conversationName: String? = null,
    ) : CoreMemberStateWithCid

    data class Joined(
        override val cid: String,
        override val mid: String,
        override var conversationName: String? = null,
    ) : CoreMemberStateWithCid

    data class Knocking(val id: String) : CoreMemberState
    /**
     * Left adds an optional reasonCode.
     */
    data class Left(
        override val cid: String,
        override val mid: String,
        override var conversationName: String? = null,
        val reasonCode: String? = null,
    ) : CoreMemberStateWithCid
}
