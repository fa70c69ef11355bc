package com.solvidor.clientcore.core.actions

// result of deleting a conversation

data class ConversationDelete(val cid: String): ApiResponse {
}
