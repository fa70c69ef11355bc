/*
 * Connects push notification payloads and device token registration to the Redux store. Raw
 * payload strings first have their event_type key renamed, then go through one shared JSON
 * decoder, which yields either a PushInvite or a ConversationEvent. Decoding failures come back as
 * null. Call invites, and requests to register or delete a device, are dispatched as store
 * actions, and each action's completion is passed on to the caller's callback.
 */
package com.solvidor.clientcore.core.api

import com.solvidor.clientcore.core.actions.CSConversationEvent
import com.solvidor.clientcore.core.actions.DeleteDeviceRequest
import com.solvidor.clientcore.core.actions.PushMemberInvitedEvent
import com.solvidor.clientcore.core.actions.UpdateDeviceRequestAndroid
import com.solvidor.clientcore.core.actions.UpdateDeviceRequestIOS
import com.solvidor.clientcore.core.api.errors.NoPushTokenFound
import com.solvidor.clientcore.core.api.errors.SolvidorError
import com.solvidor.clientcore.core.api.errors.invokeCallbackWithError
import com.solvidor.clientcore.core.api.models.ConversationEvent
import com.solvidor.clientcore.core.reducers.SessionReducer
import com.solvidor.clientcore.redux.Action
import com.solvidor.clientcore.redux.ActionMeta
import com.solvidor.clientcore.redux.Store

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal class PushAPIImpl(val store: Store, val sessionAPI: SessionAPI) : PushAPI {

    /**
     * Both parse paths share this decoder. Unknown payload fields are skipped, lenient mode
     * accepts loosely formatted JSON, and the polymorphic subtype is chosen by a "type" key, which
     * modelEvent produces.
     */
    private val decoder = Json {
        this.ignoreUnknownKeys = true
        this.isLenient = true
        this.classDiscriminator = "type"
    }

    override fun processPushCallInvite(invite: PushInvite) {
        processPushCallInvite(invite, null)
    }

    /**
     * Without a sessionCheck the invite is always dispatched. With one, the invite is dispatched
     * only when its user id equals the signed-in user's id, and the check gets the result either
     * way; for example, an invite for user A while user B is signed in causes no dispatch and
     * calls sessionCheck(false).
     */
    override fun processPushCallInvite(invite: PushInvite, sessionCheck: ((Boolean) -> Unit)?) {
        // This is null when the session state holds no user.
        val session = store.getState(SessionReducer::class).sessionStatus.value.user?.id

        if (sessionCheck != null) {
            val sessionMatch = invite.event.body.user.id == session
            if (sessionMatch) store.dispatch(Action(invite.event))
            sessionCheck(sessionMatch)
        } else {
            store.dispatch(Action(invite.event))
        }
    }

    private fun extractConversationEventFromPushData(data: String): ConversationEvent? {
        var eventCs: CSConversationEvent? = null
        try {
            eventCs = decoder.decodeFromString(CSConversationEvent.serializer(), modelEvent(data))
        } catch (_: Exception) { }
        // An event without a conversation_id also yields null, because the conversion needs that
        // id.
        return eventCs?.conversation_id?.let {
            eventCs.toConversationEvent(it)
        }
    }

    // Push payloads carry "event_type"; the decoder's class discriminator is "type"
    private fun modelEvent(event: String): String {
        return event.replace("event_type", "type")
    }

    @Throws(SolvidorError::class)
    override fun parsePushCallInvite(data: String): PushInvite? {
        // A payload that fails to decode returns null. The SolvidorError declared in @Throws comes
        // from the PushInvite constructor when the channel has no id.
        val appEvent = try {
            decoder.decodeFromString<PushMemberInvitedEvent>(modelEvent(data))
        } catch (e: Exception) {
            return null
        }
        return PushInvite(appEvent)
    }

    override fun parsePushConversationEvent(data: String): ConversationEvent? {
        return extractConversationEventFromPushData(data)
    }

    override fun registerDevicePushToken(
        deviceId: String,
        deviceType: String,
        pushToken: String?,
        bundleId: String?,
        isSandbox: Boolean?,
        voipToken: String?,
        callback: (Exception?, String?) -> Unit
    ) {
        // The request is rejected when neither token is given, or when an Android device lacks a
        // push token. An iOS device may register with only a voipToken; for example, pushToken
        // null with voipToken set passes this check.
        if ((pushToken == null && voipToken == null) ||
            (deviceType == "android" && pushToken == null)
        ) {
            return invokeCallbackWithError(NoPushTokenFound(), callback)
        }

        // iOS sends every optional field as given, nulls included, while Android sends only the
        // device id and the push token.
        if (deviceType == "ios") {
            // On failure, the action's completion callback receives an Exception, which is
            // forwarded through invokeCallbackWithError. Otherwise it reports success with the
            // device id.
            store.dispatch(
                Action(
                    UpdateDeviceRequestIOS(
                        deviceId,
                        pushToken,
                        bundleId,
                        isSandbox,
                        voipToken
                    ),
                    ActionMeta(callback = {
                        if (it is Exception) invokeCallbackWithError(it, callback)
                        else callback(null, deviceId)
                    })
                )
            )
        } else if (deviceType == "android") {
            pushToken?.let {
                store.dispatch(
                    Action(
                        UpdateDeviceRequestAndroid(deviceId, pushToken),
                        ActionMeta(callback = {
                            if (it is Exception) invokeCallbackWithError(it, callback)
                            else callback(null, deviceId)
                        })
                    )
                )
            } ?: return invokeCallbackWithError(NoPushTokenFound(), callback)
        }
    }

    override fun unregisterDevicePushToken(
        deviceId: String,
        callback: (Exception?) -> Unit
    ) {
        // A successful deletion calls callback(null). An Exception from the store is passed on
        // through invokeCallbackWithError.
        store.dispatch(
            Action(
                DeleteDeviceRequest(deviceId),
                ActionMeta(callback = {
                    if (it is Exception) invokeCallbackWithError(it, callback)
                    else callback(null)
                })
            )
        )
    }
}
