/*
 * Serializable API response type whose only field is a timestamp string.
 */
package com.solvidor.clientcore.core.actions

import kotlinx.serialization.Serializable

@Serializable
internal data class PostConversationEvent(val timestamp: String): ApiResponse
