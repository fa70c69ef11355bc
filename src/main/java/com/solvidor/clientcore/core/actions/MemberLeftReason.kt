/*
 * Serializable reason a member left; both the code and text fields are optional and default to
 * null.
 */
package com.solvidor.clientcore.core.actions

import kotlinx.serialization.Serializable

@Serializable
data class MemberLeftReason(
    val code: String? = null,
    val text: String? = null,
)
