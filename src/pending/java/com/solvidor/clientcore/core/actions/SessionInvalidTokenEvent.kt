/*
 * Serializable SocketEvent with no payload: decoding needs only type, while id, cid and from fall
 * back to null and body to Unit when missing.
 */
package com.solvidor.clientcore.core.actions

import kotlinx.serialization.Serializable

@Serializable
internal data class SessionInvalidTokenEvent(
    override val body: Unit = Unit,
    override val id: Int? = null,
    override val cid: String? = null,
    override val from: String? = null,
    override val type: String
) : SocketEvent
