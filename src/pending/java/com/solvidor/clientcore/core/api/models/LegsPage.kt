/*
 * Holds one page of legs, and both of its cursors default to null.
 */
package com.solvidor.clientcore.core.api.models

data class LegsPage(
    val legs: List<Leg>,
    override val previousCursor: String? = null,
    override val nextCursor: String? = null): Page
