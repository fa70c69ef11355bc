package com.solvidor.clientcore.core.api.models

/**
 * The order a page lists its items in.
 */
enum class PresentingOrder { ASC, DESC }

/**
 * What a list of conversations is sorted by; its text is the service's name for it.
 */
enum class OrderBy {
    CREATED, CUSTOM_SORT_KEY;

    override fun toString() = name.lowercase()
}
