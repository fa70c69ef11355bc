/*
 * Decoded server reply to an earmuff-enable request, holding only its numeric id.
 */
package com.solvidor.clientcore.core.actions

import kotlinx.serialization.Serializable

@Serializable
internal data class LegEarmuffEnable(
    val id: Int
): ApiResponse
