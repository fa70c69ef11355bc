package com.solvidor.clientcore.core.api.models

/**
 * Defines parameters for requests for retrieving a list of conversations.
 */
public data class GetConversationsParameters @JvmOverloads internal constructor(
    override val order: PresentingOrder? = null,
    override val pageSize: Int? = null,
    override val cursor: String? = null,
    val includeCustomData: Boolean? = null,
    val orderBy: OrderBy? = null
): GetPageParameters
