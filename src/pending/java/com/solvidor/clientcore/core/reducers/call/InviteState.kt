/*
 * Tracks incoming call invites by call id and moves each invite's member state through pending,
 * resolved and failed transitions as join, leave, kick, hangup, reconcile, error and conversation
 * actions arrive. A SessionSuccessEvent sets the current user id, and the socket-invite, joined
 * and left handlers compare against it. Those handlers have no effect for the current user until
 * that event has been handled. Invites are created only from invited events that carry an SDP
 * offer, a channel sender and enabled audio settings. Later handlers go through modify on the same
 * id, and InviteCleanup deletes the entry.
 */
package com.solvidor.clientcore.core.reducers.call

import com.solvidor.clientcore.core.actions.CSError
import com.solvidor.clientcore.core.actions.ErrorReport
import com.solvidor.clientcore.core.actions.GetConversation
import com.solvidor.clientcore.core.actions.GetConversationRequest
import com.solvidor.clientcore.core.actions.MemberInvitedEvent
import com.solvidor.clientcore.core.actions.MemberJoinRequest
import com.solvidor.clientcore.core.actions.MemberJoinedEvent
import com.solvidor.clientcore.core.actions.MemberKickRequest
import com.solvidor.clientcore.core.actions.MemberLeftEvent
import com.solvidor.clientcore.core.actions.PushMemberInvitedEvent
import com.solvidor.clientcore.core.actions.RTCHangupEvent
import com.solvidor.clientcore.core.actions.SessionSuccessEvent
import com.solvidor.clientcore.core.api.InviteCleanup
import com.solvidor.clientcore.core.api.InviteReconcile
import com.solvidor.clientcore.core.api.models.ConversationState
import com.solvidor.clientcore.core.conversation.MediaDescription
import com.solvidor.clientcore.core.reducers.IResourceMapReducer
import com.solvidor.clientcore.core.reducers.modify
import com.solvidor.clientcore.core.reducers.new
import com.solvidor.clientcore.utils.StateTransition
import com.solvidor.clientcore.utils.toFailed
import com.solvidor.clientcore.utils.toPending
import com.solvidor.clientcore.utils.toResolved

/**
 * Handlers change invites and currentUserId in place and return this, so a data-class copy shares
 * the same invites map.
 */
internal data class InviteState(
    val invites: MutableMap<String, Invite> = mutableMapOf(),
    var currentUserId: String? = null
) : IResourceMapReducer<Invite> {

    override var lastModified: String? = null

    /**
     * Also clears lastModified.
     */
    fun update(event: SessionSuccessEvent): InviteState {
        this.currentUserId = event.body.user_id
        this.lastModified = null
        return this
    }

    /**
     * Returns unchanged if sdp or sender is missing, if audio settings are absent or disabled, or
     * if the invited user differs from currentUserId.
     */
    fun update(event: MemberInvitedEvent, id: String): InviteState {
        val sdp = event.body.sdp ?: return this
        val from = event.body.channel.from ?: return this
        event.body.media.audio_settings?.apply {
            if (enabled && event.body.user.id == currentUserId) {
                new(id) {
                    Invite(
                        from = from,
                        callId = id,
                        memberId = event.body.member_id,
                        conversationId = event.body.conversation.conversation_id,
                        remoteSdp = MediaDescription.Offer(sdp).sdp,
                        isSocketInvite = true
                    )
                }
            }
        }
        return this
    }

    /**
     * Push invites skip the current-user check and read the conversation id from the event itself.
     * isSocketInvite keeps the flag of an existing entry, so a push arriving after a socket invite
     * for the same id stays true; otherwise it is false.
     */
    fun update(event: PushMemberInvitedEvent, id: String): InviteState {
        val sdp = event.body.sdp ?: return this
        val from = event.body.channel.from ?: return this
        event.body.media.audio_settings?.apply {
            if (enabled) {
                new(id) {
                    Invite(
                        from = from,
                        callId = id,
                        memberId = event.body.member_id,
                        conversationId = event.conversation_id,
                        remoteSdp = MediaDescription.Offer(sdp).sdp,
                        isSocketInvite = invites[id]?.isSocketInvite ?: false
                    )
                }
            }
        }
        return this
    }

    fun update(event: MemberJoinedEvent, id: String): InviteState {
        if (event.body.user.id == currentUserId) {
            modify(id) {
                memberState = memberState.toResolved(CoreMemberState.Joined(event.cid, event.body.member_id))
            }
        }
        return this
    }

    /**
     * The pending join is tagged with requestId, so an ErrorReport whose source uuid equals
     * requestId can later mark it failed.
     */
    fun update(action: MemberJoinRequest, id: String, requestId: String) = modify(id) {
        memberState = memberState.toPending(CoreMemberState.Joined(action.cid, action.mid), requestId)
    }

    fun update(event: MemberLeftEvent, id: String) = modify(id) {
        // Resolves to Left only for the current user and only while the value is still
        // CoreMemberState.None; any other value is left untouched.
        if (event.body.user.id == currentUserId && memberState.value == CoreMemberState.None) {
            memberState = memberState.toResolved(CoreMemberState.Left(event.cid, event.body.member_id, reasonCode = event.body.reason?.code))
        }
    }

    /**
     * Stores the SIP code from the hangup reason together with the flag.
     */
    fun update(event: RTCHangupEvent, id: String) = modify(id) {
        this.hangupReceived = true
        this.FS_SIP_Code = event.body.reason.sip_code
    }

    fun update(action: MemberKickRequest, id: String, requestId: String) = modify(id) {
        memberState = memberState.toPending(CoreMemberState.Left(action.cid, action.mid), requestId)
    }

    /**
     * Forces a resolved Left built from the invite's own conversation and member ids, whatever the
     * prior state was.
     */
    fun update(action: InviteReconcile, id: String) = modify(id) {
        hangupReceived = true
        memberState = StateTransition.Resolved(CoreMemberState.Left(conversationId, memberId, ""))
    }

    fun update(action: InviteCleanup, id: String): InviteState {
        invites.remove(id)
        return this
    }

    fun update(action: ErrorReport, callId: String) = modify(callId) {
        // Example: a join pending under request X becomes failed only if the report's
        // src.meta.uuid is X.
        if (memberState is StateTransition.Pending && memberState.requestId == action.src.meta.uuid) {
            memberState = memberState.toFailed(action.error)
        }
        // A not-found conversation lookup while the value is still None closes the invite the same
        // way an INACTIVE GetConversation result does.
        if (action.src.body is GetConversationRequest && action.error is CSError && action.error.code == "conversation:error:not-found" && memberState.value == CoreMemberState.None) {
            memberState = StateTransition.Resolved(CoreMemberState.Left(conversationId, memberId, ""))
            hangupReceived = true
        }
    }

    fun update(action: GetConversation, callId: String) = modify(callId) {
        if (action.state == ConversationState.INACTIVE && memberState.value == CoreMemberState.None) {
            memberState = StateTransition.Resolved(CoreMemberState.Left(conversationId, memberId, ""))
            hangupReceived = true
        }
    }

    /**
     * Exposes the live mutable map, so readers see later changes.
     */
    override val items: Map<String, Invite> get() = invites
}
