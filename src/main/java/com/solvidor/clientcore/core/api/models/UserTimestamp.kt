package com.solvidor.clientcore.core.api.models

import kotlinx.serialization.Serializable

/**
 * The Timestamps of the USER.
 * @param created The timestamp of when the USER was created.
 * @param updated The timestamp of when the USER was updated.
 * @param destroyed The timestamp of when the USER was destroyed.
 */
@Serializable
data class UserTimestamp(
    val created: String? = null,
    val updated: String? = null,
    val destroyed: String? = null,
)
