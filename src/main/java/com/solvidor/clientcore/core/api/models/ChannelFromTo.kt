/*
 * Serializable endpoint record; type, number and user are nullable strings defaulting to null.
 */
package com.solvidor.clientcore.core.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ChannelFromTo(
    val type: String? = null,
    val number: String? = null,
    val user: String? = null
)
