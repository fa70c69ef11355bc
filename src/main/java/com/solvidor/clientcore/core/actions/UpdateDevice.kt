/*
 * Serializable ApiResponse carrying one string, read from and written to the JSON key
 * "device_type".
 */
package com.solvidor.clientcore.core.actions

import kotlinx.serialization.Serializable

@Serializable
internal data class UpdateDevice(
    val device_type: String,
) : ApiResponse
