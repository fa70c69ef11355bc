/*
 * Paging parameters for member lists. All three fields default to null, so @JvmOverloads gives
 * Java callers overloads that omit trailing arguments.
 */
package com.solvidor.clientcore.core.api.models

public data class GetConversationMembersParameters @JvmOverloads internal constructor(
    override val order: PresentingOrder? = null,
    override val pageSize: Int? = null,
    override val cursor: String? = null
): GetPageParameters
