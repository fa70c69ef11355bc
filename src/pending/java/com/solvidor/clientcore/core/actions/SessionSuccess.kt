/*
 * Serializable success payload for a session event; pending_events is null when absent, and each
 * entry decodes through SocketEventSerializer.
 */
package com.solvidor.clientcore.core.actions

import kotlinx.serialization.Serializable

@Serializable
internal data class SessionSuccess(
    val id: String,
    val user_id: String,
    val name: String,
    val api_key: String,
    val pending_events: List<@Serializable(with = SocketEventSerializer::class) SocketEvent>? = null
) : CSEvent
