/*
 * Serializable ApiResponse holding a single id, read through kotlinx.serialization.
 */
package com.solvidor.clientcore.core.actions

import kotlinx.serialization.Serializable

@Serializable
data class ConversationJoin(val id: String): ApiResponse
