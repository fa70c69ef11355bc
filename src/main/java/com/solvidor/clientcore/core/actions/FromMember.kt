/*
 * Serializable member identity with a required id and optional name and display name.
 */
package com.solvidor.clientcore.core.actions

import kotlinx.serialization.Serializable

@Serializable
class FromMember(
    val id: String,
    val name: String? = null,
    val display_name: String? = null
)
