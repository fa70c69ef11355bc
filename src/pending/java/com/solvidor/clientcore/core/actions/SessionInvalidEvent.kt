/*
 * A serializable socket event that reports an invalid session.
 */
package com.solvidor.clientcore.core.actions

import kotlinx.serialization.Serializable

/**
 * Only type is required, so body, id, cid and from take their defaults when absent.
 */
@Serializable
internal data class SessionInvalidEvent(
    override val body: Unit = Unit,
    override val id: Int? = null,
    override val cid: String? = null,
    override val from: String? = null,
    override val type: String
) : SocketEvent
