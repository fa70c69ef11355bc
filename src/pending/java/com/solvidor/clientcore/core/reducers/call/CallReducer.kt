/*
 * Routes each dispatched action to the matching CallState.update overload and picks the call or
 * channel id the change is filed under. The reducer tests the action body against families in a
 * fixed order: error reports, session success, media, call, socket, API request and API response.
 * It then narrows the body to a concrete type and passes it, with a key, to update. Media, call
 * and socket events take the key from the body itself. Errors and API traffic take it from
 * action.meta.entityId. Any body outside these cases, or a socket event without a channel id,
 * yields null, so the action leaves call state unchanged.
 */
package com.solvidor.clientcore.core.reducers.call

import com.solvidor.clientcore.core.actions.ApiRequest
import com.solvidor.clientcore.core.actions.ApiResponse
import com.solvidor.clientcore.core.actions.AppKnocking
import com.solvidor.clientcore.core.actions.AppKnockingRequest
import com.solvidor.clientcore.core.actions.CallReconnectionRetry
import com.solvidor.clientcore.core.actions.DeletedKnocker
import com.solvidor.clientcore.core.actions.ErrorReport
import com.solvidor.clientcore.core.actions.MediaAnswer
import com.solvidor.clientcore.core.actions.MediaConnectionStateUpdate
import com.solvidor.clientcore.core.actions.MediaDisable
import com.solvidor.clientcore.core.actions.MediaEvent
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
import com.solvidor.clientcore.core.actions.SocketEvent
import com.solvidor.clientcore.core.api.CallCleanup
import com.solvidor.clientcore.core.api.CallConversationUpdate
import com.solvidor.clientcore.core.api.CallCreate
import com.solvidor.clientcore.core.api.CallEvent
import com.solvidor.clientcore.core.api.CallKnockingRequestFailure
import com.solvidor.clientcore.core.api.CallMemberMediaTimeout
import com.solvidor.clientcore.core.api.CallReconnect
import com.solvidor.clientcore.core.api.CallReconnectFailure
import com.solvidor.clientcore.core.api.CallReconnectSuccess
import com.solvidor.clientcore.core.logging.TopicLoggerAdapter
import com.solvidor.clientcore.redux.Action
import com.solvidor.clientcore.redux.Reducer

/**
 * The logger is handed to the base Reducer and is optional, and the starting state defaults to a
 * fresh CallState.
 */
internal class CallReducer(logger: TopicLoggerAdapter? = null, state: CallState = CallState()) :
    Reducer<CallState>(logger) {
    /**
     * Holds the state between actions, while the constructor parameter of the same name only seeds
     * it.
     */
    override var state: CallState = state

    init {
        // Logs the initial state at verbose level, but only when a logger was supplied.
        logger?.v { "STATE INIT: ${this.state}" }
    }

    /**
     * Returns the held CallState instance itself rather than a new object, so the caller receives
     * the same reference this reducer stores.
     */
    override fun copyState(): CallState = state

    // Returns null when the action does not concern call state.
    override fun reduce(action: Action<*>, state: CallState): CallState? = when {
        // A missing entityId becomes an empty-string key through orEmpty, so the report is still
        // passed to update instead of being dropped.
        action.body is ErrorReport -> state.update(
            action.body as ErrorReport,
            action.meta.entityId.orEmpty(),
        )

        // Session success is applied without any call key, unlike every other branch.
        action.body is SessionSuccessEvent -> state.update(action.body as SessionSuccessEvent)

        action.body is MediaEvent -> {
            // The id is read once from the MediaEvent parent type and shared by every subtype
            // below. This includes CallReconnectionRetry, which is only handled here when its body
            // is a MediaEvent.
            val callId = (action.body as MediaEvent).id
            when (action.body) {
                is MediaOffer -> state.update(action.body as MediaOffer, callId)
                is MediaAnswer -> state.update(action.body as MediaAnswer, callId)
                is MediaDisable -> state.update(action.body as MediaDisable, callId)
                is MediaConnectionStateUpdate -> state.update(
                    action.body as MediaConnectionStateUpdate,
                    callId,
                )

                is CallReconnectionRetry -> state.update(action.body as CallReconnectionRetry,
                    callId)

                else -> null
            }
        }

        action.body is CallEvent -> {
            // Each call event supplies its own key. Most use callId, but CallCreate is keyed by
            // legId and CallConversationUpdate by rtcId, and unlisted CallEvent subtypes return
            // null.
            when (action.body) {
                is CallMemberMediaTimeout -> state.update(
                    action.body as CallMemberMediaTimeout,
                    (action.body as CallMemberMediaTimeout).callId,
                )

                is CallKnockingRequestFailure -> state.update(
                    action.body as CallKnockingRequestFailure,
                    (action.body as CallKnockingRequestFailure).callId,
                )

                is CallCreate -> state.update((action.body as CallCreate), (action.body as CallCreate).legId)
                is CallReconnect -> state.update((action.body as CallReconnect),
                    (action.body as CallReconnect).callId)
                is CallReconnectSuccess -> state.update((action.body as CallReconnectSuccess),
                    (action.body as CallReconnectSuccess).callId)
                is CallReconnectFailure -> state.update((action.body as CallReconnectFailure),
                    (action.body as CallReconnectFailure).callId)
                is CallCleanup -> state.update(action.body as CallCleanup,
                    (action.body as CallCleanup).callId)

                is CallConversationUpdate -> state.update((action.body as CallConversationUpdate),
                    (action.body as CallConversationUpdate).rtcId)

                else -> null
            }
        }

        // This family is checked after MediaEvent and CallEvent, so a body matching an earlier
        // family never reaches this branch.
        action.body is SocketEvent -> {
            // Member, hangup and transfer events are keyed by body.channel.id and return null when
            // that id is null. RTCAnswerEvent instead uses body.rtc_id with a plain let, so it
            // always reaches update.
            when (action.body) {
                is MemberInvitedEvent ->
                    (action.body as MemberInvitedEvent).body.channel.id?.let { cid ->
                        state.update(action.body as MemberInvitedEvent, cid)
                    }

                is MemberMediaEvent ->
                    (action.body as MemberMediaEvent).body.channel.id?.let { cid ->
                        state.update(action.body as MemberMediaEvent, cid)
                    }

                is MemberLeftEvent ->
                    (action.body as MemberLeftEvent).body.channel.id?.let { cid ->
                        state.update(action.body as MemberLeftEvent, cid)
                    }

                is MemberJoinedEvent ->
                    (action.body as MemberJoinedEvent).body.channel.id?.let { cid ->
                        state.update(action.body as MemberJoinedEvent, cid)
                    }

                is RTCAnswerEvent ->
                    (action.body as RTCAnswerEvent).body.rtc_id.let { cid ->
                        state.update(action.body as RTCAnswerEvent, cid)
                    }

                is RTCHangupEvent ->
                    (action.body as RTCHangupEvent).body.channel.id?.let { cid ->
                        state.update(action.body as RTCHangupEvent, cid)
                    }

                is RTCTransferEvent ->
                    (action.body as RTCTransferEvent).body.channel.id?.let { cid ->
                        state.update(action.body as RTCTransferEvent, cid)
                    }

                else -> null
            }
        }

        action.body is ApiRequest -> {
            // Requests are keyed by the action's entityId, with an empty string when it is absent,
            // and each request also passes meta.uuid to update.
            val cid = action.meta.entityId.orEmpty()
            when (action.body) {
                is AppKnockingRequest -> state.update(
                    action.body as AppKnockingRequest,
                    cid,
                    action.meta.uuid,
                )

                is MemberKickRequest -> state.update(
                    action.body as MemberKickRequest,
                    cid,
                    action.meta.uuid,
                )

                is MemberJoinRequest -> state.update(
                    action.body as MemberJoinRequest,
                    cid,
                    action.meta.uuid,
                )

                else -> null
            }
        }

        action.body is ApiResponse -> {
            // Responses use the same entityId key as requests but pass no uuid, and other
            // ApiResponse types return null.
            val cid = action.meta.entityId.orEmpty()
            when (action.body) {
                is AppKnocking -> state.update(action.body as AppKnocking, cid)
                is RTCReconnect -> state.update(action.body as RTCReconnect, cid)
                is DeletedKnocker -> state.update(action.body as DeletedKnocker, cid)
                is MemberLeft -> state.update(action.body as MemberLeft, cid)
                else -> null
            }
        }

        else -> null
    }
}
