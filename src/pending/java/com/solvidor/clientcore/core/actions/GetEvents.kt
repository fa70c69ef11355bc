/*
 * Serializable response holding a conversation id, its events, and the start and end bounds.
 */
package com.solvidor.clientcore.core.actions

import kotlinx.serialization.Serializable

@Serializable
internal class GetEvents (
    val cid: String,
    val events: List<SocketEvent>,
    val start: Int,
    val end: Int,
): ApiResponse
