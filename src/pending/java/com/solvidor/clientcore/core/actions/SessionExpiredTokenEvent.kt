package com.solvidor.clientcore.core.actions

import kotlinx.serialization.Serializable

/**
 * Occurs when your auth token has expired.
 */
@Serializable
data class SessionExpiredTokenEvent(
    override val body: Unit = Unit,
    override val id: Int? = null,
    override val cid: String? = null,
    override val from: String? = null,
    override val type: String
) : SocketEvent
