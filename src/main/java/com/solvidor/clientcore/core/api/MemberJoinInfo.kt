package com.solvidor.clientcore.core.api

/**
 * Helper class to store an encapsulated joined information entry.
 * @property conversationId ConversationId represented as a String.
 * @property memberId MemberId represented as a String.
 */
data class MemberJoinInfo(val conversationId: String, val memberId: String)
