/*
 * Serializable response holding the session_id returned by a session update request.
 */
package com.solvidor.clientcore.core.actions

import kotlinx.serialization.Serializable

@Serializable
internal data class UpdateSession(
    val session_id: String
) : ApiResponse
