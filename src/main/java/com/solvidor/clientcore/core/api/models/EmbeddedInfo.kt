/*
 * Identifies an event sender as a user plus an optional member id.
 */
package com.solvidor.clientcore.core.api.models

public data class EmbeddedInfo(
    val memberId: String?,
    val user: User,
) : From
