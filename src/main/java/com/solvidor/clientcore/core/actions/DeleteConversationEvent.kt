/*
 * Empty serializable type that stands for the result of deleting a conversation event.
 */
package com.solvidor.clientcore.core.actions

import kotlinx.serialization.Serializable

@Serializable
class DeleteConversationEvent: ApiResponse
