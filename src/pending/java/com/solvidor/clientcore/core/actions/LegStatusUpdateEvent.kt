/*
 * Internal socket event whose body is a LegStatusUpdate; from and _embedded default to null, so
 * decoded input may leave them out.
 */
package com.solvidor.clientcore.core.actions

import kotlinx.serialization.Serializable

@Serializable
internal class LegStatusUpdateEvent(
    override val body: LegStatusUpdate,
    override val id: Int?,
    override val cid: String?,
    override val from: String? = null,
    val _embedded: Embedded? = null,
    override val type: String
) : SocketEvent
