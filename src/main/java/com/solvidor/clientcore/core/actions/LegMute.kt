package com.solvidor.clientcore.core.actions

import kotlinx.serialization.Serializable

/**
 * Class that represents response of mute leg action.
 *
 * @property id Response id
 */
@Serializable
data class LegMute(
    val id: Int
): ApiResponse
