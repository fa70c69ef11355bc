/*
 * Serializable API response that carries only an integer id, used for unmuting a leg.
 */
package com.solvidor.clientcore.core.actions

import kotlinx.serialization.Serializable

@Serializable
data class LegUnmute(val id: Int) : ApiResponse
