/*
 * Serializable channel record whose id and number are both optional, defaulting to null.
 */
package com.solvidor.clientcore.core.api.models

import kotlinx.serialization.Serializable

@Serializable
data class Channel(
    val id: String? = null,
    val number: String? = null
)
