/*
 * Event bodies serialize through EmptySerializer and report themselves sanitized unless
 * overridden.
 */
package com.solvidor.clientcore.core.actions

import kotlinx.serialization.Serializable

@Serializable(EmptySerializer::class)
interface PostConversationEventRequestBody {
    fun isSanitized(): Boolean = true
}
