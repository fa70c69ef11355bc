/*
 * Serializable pagination links, each holding an href; either next or prev may be absent,
 * defaulting to null.
 */
package com.solvidor.clientcore.core.actions

import kotlinx.serialization.Serializable

@Serializable
internal data class PageNavigationLinks(
    val next: PageNavigationLink? = null,
    val prev: PageNavigationLink? = null
) {
    @Serializable
    internal data class PageNavigationLink(
        val href: String
    )
}
