package com.solvidor.clientcore.core.api.models

import kotlin.jvm.JvmOverloads

/**
 * Used to pass optional parameters when requesting conversation events.
 */
data class GetConversationEventsParameters @JvmOverloads constructor(
    override val order: PresentingOrder? = null,
    override val pageSize: Int? = null,
    override val cursor: String? = null,
    val eventFilter: List<String>? = null,
    val includeDeletedEvents: Boolean? = null,
    val startId: Int? = null
): GetPageParameters
