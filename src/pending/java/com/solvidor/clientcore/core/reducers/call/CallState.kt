package com.solvidor.clientcore.core.reducers.call

import com.solvidor.clientcore.core.actions.AppKnocking
import com.solvidor.clientcore.core.actions.AppKnockingRequest
import com.solvidor.clientcore.core.actions.CallReconnectionRetry
import com.solvidor.clientcore.core.actions.DeletedKnocker
import com.solvidor.clientcore.core.actions.ErrorReport
import com.solvidor.clientcore.core.actions.LegStatusUpdateEvent
import com.solvidor.clientcore.core.actions.MediaAnswer
import com.solvidor.clientcore.core.actions.MediaConnectionStateUpdate
import com.solvidor.clientcore.core.actions.MediaDisable
import com.solvidor.clientcore.core.actions.MediaOffer
import com.solvidor.clientcore.core.actions.MemberInvitedEvent
import com.solvidor.clientcore.core.actions.MemberJoinRequest
import com.solvidor.clientcore.core.actions.MemberJoinedEvent
import com.solvidor.clientcore.core.actions.MemberKickRequest
import com.solvidor.clientcore.core.actions.MemberLeft
import com.solvidor.clientcore.core.actions.MemberLeftEvent
import com.solvidor.clientcore.core.actions.MemberMediaEvent
import com.solvidor.clientcore.core.actions.RTCAnswerEvent
import com.solvidor.clientcore.core.actions.RTCHangupEvent
import com.solvidor.clientcore.core.actions.RTCReconnect
import com.solvidor.clientcore.core.actions.RTCTransferEvent
import com.solvidor.clientcore.core.actions.SessionSuccessEvent
import com.solvidor.clientcore.core.api.CallCleanup
import com.solvidor.clientcore.core.api.CallConversationUpdate
import com.solvidor.clientcore.core.api.CallCreate
import com.solvidor.clientcore.core.api.CallKnockingRequestFailure
import com.solvidor.clientcore.core.api.CallMemberMediaTimeout
import com.solvidor.clientcore.core.api.CallReconnect
import com.solvidor.clientcore.core.api.CallReconnectFailure
import com.solvidor.clientcore.core.api.CallReconnectSuccess
import com.solvidor.clientcore.core.conversation.AppChannelEndpoint
import com.solvidor.clientcore.core.conversation.LegState
import com.solvidor.clientcore.core.conversation.MediaDescription
import com.solvidor.clientcore.core.middlewares.media.MediaConnectionState
import com.solvidor.clientcore.core.reducers.IResourceMapReducer
import com.solvidor.clientcore.core.reducers.modify
import com.solvidor.clientcore.core.reducers.new
import com.solvidor.clientcore.utils.StateTransition
import com.solvidor.clientcore.utils.toFailed
import com.solvidor.clientcore.utils.toPending
import com.solvidor.clientcore.utils.toResolved

/**
 *  Call Reducer
 */
internal data class CallState(
    val calls: MutableMap<String, Call> = mutableMapOf(),
    val conversationIdToCallId: MutableMap<String, String> = mutableMapOf(),
    var currentUserId: String? = null,
) : IResourceMapReducer<Call> {
    override var lastModified: String? = null
    override val items: MutableMap<String, Call>
        get() = calls

    /**
     *  Update our user id upon session success
     */
    fun update(event: SessionSuccessEvent): CallState {
        // Handlers mutate this instance in place and return it. A new session resets lastModified
        // to null.
        currentUserId = event.body.user_id
        lastModified = null
        return this
    }

    /**
     *  Update a member's state when they leave the conversation
     *  If this is our current user, update it from our local cid to a left status
     */
    fun update(action: MemberLeftEvent, id: String): CallState {
        modify(id) {
            // only our own member leaving the call's conversation is tracked
            if (action.body.user.id == currentUserId) {
                // Only a member state carrying the same cid is moved to Left, so a leave event
                // from another conversation does not end this call's membership.
                if (memberState.value is CoreMemberStateWithCid
                    && (memberState.value as CoreMemberStateWithCid).cid == action.cid
                ) {
                    memberState = memberState.toResolved(
                        CoreMemberState.Left(action.cid, action.body.member_id, "", action.body.reason?.code)
                    )
                }
            }
        }
        return this
    }

    /**
     *  Create a new Call entity
     */
    fun update(action: CallCreate, id: String): CallState {
        new(id) {
            Call(
                from = action.from,
                context = action.context,
                legId = action.legId
            ).apply {
                // Inbound legs start as Started and outbound legs as Prewarm, both keyed by the
                // action's legId.
                legState = when(action.direction) {
                    CallDirection.inbound -> legState.toResolved(LegState.Started(action.legId))
                    CallDirection.outbound -> legState.toResolved(LegState.Prewarm(action.legId))
                }
                // Without join info, memberState keeps its initial transition and no conversation
                // is mapped to this call.
                action.memberJoinInfo?.let { memberInfo ->
                    memberState = memberState.toResolved(
                        CoreMemberState.Joined(memberInfo.conversationId, memberInfo.memberId)
                    )
                    // This mapping lets later events that only carry a conversation id find this
                    // call.
                    conversationIdToCallId[memberInfo.conversationId] = id
                }
            }
        }
        return this
    }

    /**
     *  Cleanup all state for a call id
     */
    fun update(action: CallCleanup, callId: String): CallState {
        // clean up conversationId to callId map
        conversationIdToCallId.filterValues { it == callId }.forEach {
            this.conversationIdToCallId.remove(it.key)
        }
        calls.remove(callId)
        return this
    }

    /**
     *  Update our call state when the conversation name changes
     */
    fun update(action: CallConversationUpdate, id: String): CallState {
        modify(id) {
            // The name is stored only when the member state carries a cid. Otherwise it is
            // dropped.
            if (memberState.value is CoreMemberStateWithCid) {
                (memberState.value as CoreMemberStateWithCid).conversationName = action.name
            }
        }
        return this
    }

    /**
     *  Mark our member join request as Pending
     *  and map the conversation to this call
     */
    fun update(action: MemberJoinRequest, callId: String, requestId: String): CallState {
        modify(callId) {
            val targetState = CoreMemberState.Joined(action.cid, action.mid)
            // memberState records the Joined target together with requestId, so the request's
            // outcome can be matched to it later.
            memberState = memberState.toPending(targetState, requestId)
            conversationIdToCallId[action.cid] = callId
        }
        return this
    }

    /**
     *  Update call state when this call is being transferred
     */
    fun update(event: RTCTransferEvent, callId: String): CallState {
        val joinedMember = event.from
        if (joinedMember != null) {
            modify(callId) {
                val targetState = CoreMemberState.Joined(event.cid, joinedMember)
                // Resolved is set directly, replacing any pending or failed transition rather than
                // resolving it.
                memberState = StateTransition.Resolved(targetState)
                // The conversation the call was transferred from is unmapped and the new cid is
                // mapped to the same call. Nothing changes when the event has no from member.
                conversationIdToCallId.remove(event.body.transferred_from)
                conversationIdToCallId[event.cid] = callId
            }
        }
        return this
    }

    /**
     *  Our call's media is connecting but has timed out
     */
    fun update(event: CallMemberMediaTimeout, id: String): CallState {
        // set media connection state to Failed if we were in a New state previously
        modify(id) {
            // Closed is left untouched, so a timeout arriving after the media has closed cannot
            // turn it into Failed.
            if (mediaState == MediaConnectionState.Closed) return@modify
            // After a timeout, New becomes Failed, and so does any state while the member is not
            // Joined. A Joined member keeps its current media state.
            mediaState = if (mediaState == MediaConnectionState.New) {
                MediaConnectionState.Failed
            } else if (memberState.value !is CoreMemberState.Joined) {
                // call should still move to a failure status if the member has not joined
                MediaConnectionState.Failed
            } else mediaState
        }
        return this
    }

    /**
     *  Failed to create a knock request
     */
    fun update(event: CallKnockingRequestFailure, id: String): CallState {
        modify(id) {
            memberState = memberState.toFailed(event.exception)
        }
        return this
    }

    /**
     *  Map the conversation to this call when our user sends a media event
     */
    fun update(event: MemberMediaEvent, id: String): CallState {
        // Media events from other users do not map conversations to this call.
        if (event.from == currentUserId) {
            conversationIdToCallId[event.cid] = id
        }
        return this
    }

    /**
     *  Update our call entity with our conversation cid,
     *  member id, and state when our user joins a call
     */
    fun update(event: MemberJoinedEvent, id: String): CallState {
        // Only our own user's join maps the conversation to this call.
        if (event.body.user.id == currentUserId) {
            conversationIdToCallId[event.cid] = id
        }
        modify(id) {
            if (event.body.user.id != currentUserId) return@modify
            memberState = StateTransition.Resolved(
                CoreMemberState.Joined(event.cid, event.body.member_id)
            )
        }
        return this
    }

    /**
     *  Map the conversation to this call when our user is invited
     */
    fun update(event: MemberInvitedEvent, id: String): CallState {
        if (event.body.user.id == currentUserId) {
            conversationIdToCallId[event.cid] = id
        }
        return this
    }

    /**
     *  Update our pending app knocking request
     *  We do not know the knocking id yet, but provide a
     *  placeholder identifier of "placeholder"
     */
    fun update(action: AppKnockingRequest, id: String, requestId: String): CallState {
        modify(id) {
            // The real knocking id is unknown until the AppKnocking response arrives, so
            // "placeholder" stands in until then.
            memberState = memberState.toPending(CoreMemberState.Knocking("placeholder"), requestId)
        }
        return this
    }

    /**
     *  Update our app knocking status from Pending -> Resolved
     */
    fun update(response: AppKnocking, id: String): CallState {
        modify(id) {
            // The response is applied only while the current value is a Knocking state. Otherwise
            // it is ignored.
            if (memberState.value is CoreMemberState.Knocking) {
                memberState = memberState.toResolved(CoreMemberState.Knocking(response.id))
            }
        }
        return this
    }

    /**
     *  Removing a knocker is not implemented
     */
    fun update(response: DeletedKnocker, id: String): CallState {
        modify(id) {
            TODO()
        }
        return this
    }

    /**
     *  Resolve our leg state as started on reconnect
     */
    fun update(response: RTCReconnect, callId: String): CallState {
        modify(callId) {
            legState = legState.toResolved(LegState.Started(response.id))
        }
        return this
    }

    /**
     *  Update our Pending MemberKickRequest from an intent
     *  We set our memberState to Pending
     */
    fun update(action: MemberKickRequest, id: String, requestId: String): CallState {
        modify(id) {
            val state = CoreMemberState.Left(action.cid, action.mid)
            memberState = memberState.toPending(state, requestId)
        }
        return this
    }

    /**
     *  Update our member entity when we leave the conversation
     */
    fun update(action: MemberLeft, id: String): CallState {
        modify(id) {
            memberState = memberState.toResolved(CoreMemberState.Left(action.cid, action.mid))
        }
        return this
    }

    /**
     *  Leg status updates are not implemented
     */
    fun update(action: LegStatusUpdateEvent, id: String, status: String): CallState {
        modify(id) { TODO() }
        return this
    }

    /**
     *  Update our call entity on a user hangup or disconnect
     */
    fun update(action: RTCHangupEvent, callId: String): CallState {
        modify(callId) {
            legState = StateTransition.Resolved(
                LegState.Completed(callId, action.body.reason)
            )
            // From here on, media connection updates no longer change callConnectivityState.
            callConnectivityState = CallConnectivityState.Disconnected
        }
        return this
    }

    /**
     *  Mark our member state as failed on an error report
     */
    fun update(action: ErrorReport, callId: String): CallState {
        modify(callId) {
            memberState = memberState.toFailed(action.error)
        }
        return this
    }

    /**
     *  Update our local media description from an offer
     */
    fun update(offer: MediaOffer, callId: String): CallState {
        modify(callId) {
            localMedia = localMedia.copy(
                sessionDescription = MediaDescription.Offer(offer.sdp)
            )
        }
        return this
    }

    /**
     *  Update our local media description from an answer
     */
    fun update(offer: MediaAnswer, callId: String): CallState {
        modify(callId) {
            localMedia = localMedia.copy(
                sessionDescription = MediaDescription.Answer(offer.sdp)
            )
        }
        return this
    }

    /**
     *  Disable our media
     */
    fun update(action: MediaDisable, id: String): CallState {
        modify(id) {
            localMedia = localMedia.copy(
                enabled = false
            )
        }
        return this
    }

    /**
     *  Update our media description from an answer event
     */
    fun update(action: RTCAnswerEvent, id: String): CallState {
        // This sets the media field, while MediaAnswer and MediaOffer set sessionDescription.
        modify(id) {
            localMedia = localMedia.copy(
                media = MediaDescription.Answer(action.body.answer)
            )
        }
        return this
    }

    /**
     *  Update our current media connection state
     */
    fun update(action: MediaConnectionStateUpdate, id: String): CallState {
        modify(id) {
            mediaState = action.state
            // Once a call is Disconnected, later media updates are still recorded in mediaState
            // but no longer change connectivity. mediaState is assigned before this check, so it
            // stays current either way.
            if (callConnectivityState is CallConnectivityState.Disconnected) return@modify
            callConnectivityState = when(mediaState) {
                MediaConnectionState.Connected -> CallConnectivityState.Connected
                // Each Disconnected media update creates a new Reconnecting instance, so any retry
                // count held by the previous Reconnecting state is not carried over.
                MediaConnectionState.Disconnected -> CallConnectivityState.Reconnecting()
                else -> callConnectivityState
            }
        }
        return this
    }

    /**
     *  Create a new reducer entity when we are reconnecting to a call
     */
    fun update(action: CallReconnect, id: String): CallState {
        // An unknown id gets a new Call that is already Joined, with legId equal to the id and no
        // context. A known call only gets its reconnect flag set, and the rest of its state is
        // kept.
        if (calls[id] == null) {
            new(id) {
                val endpoint = AppChannelEndpoint(action.from)
                val targetState = CoreMemberState.Joined(action.conversationId, action.from)
                Call(
                    from = endpoint,
                    context = null,
                    legId = id,
                    memberState = StateTransition.Resolved(targetState),
                    reconnect = true,
                ).also { conversationIdToCallId[action.conversationId] = id }
            }
        } else {
            modify(id) { reconnect = true }
        }
        return this
    }

    /**
     *  Increment the reconnection retry count
     */
    fun update(action: CallReconnectionRetry, id: String): CallState {
        modify(id) {
            (callConnectivityState as? CallConnectivityState.Reconnecting)?.also {
                // The count only grows while already Reconnecting, for example Reconnecting(2)
                // becomes Reconnecting(3). In any other connectivity state the retry is ignored.
                callConnectivityState = CallConnectivityState.Reconnecting(it.retryCount + 1)
            }
        }
        return this
    }

    /**
     *  Clear the reconnecting flag once reconnection succeeds
     */
    fun update(action: CallReconnectSuccess, id: String): CallState {
        modify(id) {
            // The reconnect flag is cleared on success here and on failure below.
            reconnect = false
        }
        return this
    }

    /**
     *  Mark our call as disconnected upon reconnection failure
     */
    fun update(action: CallReconnectFailure, id: String): CallState {
        modify(id) {
            reconnect = false
            // Disconnected also stops later media updates from changing connectivity.
            callConnectivityState = CallConnectivityState.Disconnected
        }
        return this
    }

    /**
     * Each call is printed with its key on its own line.
     */
    override fun toString(): String =
        "CallState(currentUserId=$currentUserId,lastModified=$lastModified," +
            "conversationIdToCallId=$conversationIdToCallId,\ncallInfo:" +
            "${calls.map { "${it.key}:${it.value}\n" }})"
}
