/*
 * Serializable ApiResponse that carries only an id string.
 */
package com.solvidor.clientcore.core.actions

import kotlinx.serialization.Serializable

@Serializable
data class ConversationInvite(val id: String): ApiResponse
