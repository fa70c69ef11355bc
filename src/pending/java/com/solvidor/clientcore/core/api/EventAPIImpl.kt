/*
 * Forwards remote socket events from the store to an EventListener. onEvent registers a
 * subscription on RemoteEventReducer, and on each notification it reads RemoteEventState, uses
 * lastModified to pick one conversation's buffer and passes that buffer's localHead to
 * invokeEventListener. invokeEventListener then calls the listener method that matches the event's
 * runtime type. Each notification delivers at most one event, from the most recently modified
 * conversation only.
 */
package com.solvidor.clientcore.core.api

import com.solvidor.clientcore.core.actions.AudioDTMFEvent
import com.solvidor.clientcore.core.actions.AudioEarmuffOffEvent
import com.solvidor.clientcore.core.actions.AudioEarmuffOnEvent
import com.solvidor.clientcore.core.actions.AudioMuteOffEvent
import com.solvidor.clientcore.core.actions.AudioMuteOnEvent
import com.solvidor.clientcore.core.actions.AudioSayEvent
import com.solvidor.clientcore.core.actions.LegStatusUpdateEvent
import com.solvidor.clientcore.core.actions.RTCHangupEvent
import com.solvidor.clientcore.core.actions.RTCTransferEvent
import com.solvidor.clientcore.core.actions.SocketConversationEvent
import com.solvidor.clientcore.core.actions.SocketEvent
import com.solvidor.clientcore.core.reducers.RemoteEventReducer
import com.solvidor.clientcore.core.reducers.RemoteEventState
import com.solvidor.clientcore.core.reducers.utils.EventBuffer
import com.solvidor.clientcore.redux.Store
import com.solvidor.clientcore.redux.StoredSubscription

internal class EventAPIImpl(val store: Store) : EventAPI {

    /**
     * Chooses the callback by the event's runtime type; an event that matches no branch produces
     * no callback at all.
     */
    private fun invokeEventListener(event: SocketEvent?, listener: EventListener) {
        when (event) {
            is SocketConversationEvent -> listener.onConversationEvent(event.toConversationEvent())
            is AudioSayEvent -> listener.onAudioSay()
            is LegStatusUpdateEvent -> event._embedded?.from_user?.id?.let {
                // Fires only when the embedded sender id is present; if _embedded, from_user or id
                // is null, the status update is dropped without notice. Transfers are handled the
                // same way when the channel id is null.
                listener.onLegStatusUpdate(
                    event.cid,
                    legId = event.body.leg_id,
                    fromUserId = it,
                    status = event.body.status
                )
            }
            is AudioMuteOnEvent -> listener.onAudioMuteUpdate(event.cid, event.body.rtc_id, true)
            is AudioMuteOffEvent -> listener.onAudioMuteUpdate(event.cid, event.body.rtc_id, false)

            is AudioEarmuffOnEvent -> listener.onAudioEarmuffUpdate(event.cid, event.body.rtc_id, true)
            is AudioEarmuffOffEvent -> listener.onAudioEarmuffUpdate(event.cid, event.body.rtc_id, false)

            is AudioDTMFEvent -> listener.onAudioDTMFUpdate(event.cid, event.body.channel.id, event.body.digit)
            is RTCHangupEvent -> listener.onRTCHangup(event.cid, event.body.channel.id, event.body)

            is RTCTransferEvent -> event.body.channel.id?.let { listener.onRTCTransfer(event.cid, it) }
            // A null localHead produces no callback.
            null -> {}
        }
    }

    override fun onEvent(listener: EventListener) {
        // The store calls this block to build the subscription, so the map declared here is
        // captured by the StoredSubscription it returns.
        store.subscribe(RemoteEventReducer::class) {
            // Each subscription keeps its own per-conversation event counters
            val subscriptions = mutableMapOf<String, Int?>()
            StoredSubscription {
                // The state is read fresh on every notification, so the lambda never holds a stale
                // snapshot.
                val state = store.getState<RemoteEventState>(RemoteEventReducer::class)
                // When lastModified is null, or no buffer exists for that id, nothing is
                // delivered.
                state.lastModified?.let { cid ->
                    val buffer = state.buffers[cid] as EventBuffer<SocketEvent>?
                    buffer?.let { b ->
                        invokeEventListener(b.localHead, listener)
                        subscriptions[cid] = b.localCounter
                    }
                }
            }
        }
    }

}
