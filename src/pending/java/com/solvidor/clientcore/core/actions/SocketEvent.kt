/*
 * The shared shape of every socket event: body, id, cid, from and type, usable as an Actionable.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.redux.Actionable
import kotlinx.serialization.Serializable

/**
 * SocketEventSerializer handles all serialization for this interface.
 */
@Serializable(with = SocketEventSerializer::class)
internal sealed interface SocketEvent : Actionable {
    val body: Any?
    val id: Int?
    val cid: String?
    val from: String?
    val type: String
}
