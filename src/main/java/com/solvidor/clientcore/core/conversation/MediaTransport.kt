package com.solvidor.clientcore.core.conversation

/**
 * This data class represents the Media transport states of the legs.
 * It holds the local media description, the remote media description and whether
 * the peer connection is connected.
 */
internal data class MediaTransport(
    val localDescription: MediaDescription? = null,
    val remoteDescription: MediaDescription? = null,
    val connected: Boolean = false
)
