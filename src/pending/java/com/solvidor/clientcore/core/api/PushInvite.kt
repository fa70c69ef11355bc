/*
 * Wraps a decoded member-invited push event as a call invite. The call id and the caller's channel
 * type are read once, at construction. The caller's display string is worked out again from the
 * event's channel endpoint on each access.
 */
package com.solvidor.clientcore.core.api

import com.solvidor.clientcore.core.actions.PushMemberInvitedEvent
import com.solvidor.clientcore.core.api.errors.NoCallFound
import com.solvidor.clientcore.core.api.errors.SolvidorError
import com.solvidor.clientcore.core.api.errors.toSolvidorError
import com.solvidor.clientcore.core.conversation.AppChannelEndpoint
import com.solvidor.clientcore.core.conversation.PhoneChannelEndpoint
import com.solvidor.clientcore.core.conversation.SipChannelEndpoint
import com.solvidor.clientcore.core.conversation.VoiceChannelType
import com.solvidor.clientcore.core.conversation.WebSocketChannelEndpoint

/**
 * Construction fails with a SolvidorError when the invite's channel has no id.
 */
class PushInvite @Throws(SolvidorError::class) internal constructor(internal val event: PushMemberInvitedEvent) {

    val callID: String
    val type: VoiceChannelType

    init {
        // A missing channel id is converted with toSolvidorError, so the constructor only throws
        // the type it declares.
        callID = event.body.channel.id ?: throw NoCallFound().toSolvidorError()
        // With no caller endpoint, or one whose type is null, the invite is treated as a phone
        // call.
        type = event.body.channel.from?.type ?: VoiceChannelType.phone
    }

    val from: String
        get() {
            // Each endpoint kind supplies a different identifier. SIP joins uri and username with
            // a colon, so uri "u" and username "bob" give "u:bob", and any other kind, including a
            // missing endpoint, gives "unknown".
            return when (val from = event.body.channel.from) {
                is AppChannelEndpoint -> from.user
                is PhoneChannelEndpoint -> from.number
                is SipChannelEndpoint -> "${from.uri}:${from.username}"
                is WebSocketChannelEndpoint -> from.uri
                else -> "unknown"
            }
        }
}
