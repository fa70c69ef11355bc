package com.solvidor.clientcore.core.api.models

import kotlinx.serialization.Serializable

/**
 * Whether a conversation is still in use.
 */
@Serializable
enum class ConversationState { ACTIVE, INACTIVE }

/**
 * When a conversation was created.
 */
@Serializable
data class ConversationTimestamp(val created: String? = null)
