/*
 * Serializable ApiResponse with id, name and state; display_name becomes null when the input omits
 * it.
 */
package com.solvidor.clientcore.core.actions

import kotlinx.serialization.Serializable

@Serializable
internal data class ConversationCreate(
    val id: String,
    val name: String,
    val state: String,
    val display_name: String? = null
): ApiResponse
