/*
 * Describes a DELETE request that targets a single device through its deviceId path.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.middlewares.http.CSEndPoints
import com.solvidor.clientcore.core.middlewares.http.HTTPClient
import kotlinx.serialization.json.Json

internal data class DeleteDeviceRequest(
    val deviceId: String,
): ApiRequest {
    override val verb = HTTPClient.HTTPMethod.DELETE
    override val path: CSEndPoints = CSEndPoints.Devices(deviceId)

    /**
     * Ignores the response text and decoder, and always returns a new DeletedDevice.
     */
    override fun decode(data: String, decoder: Json): ApiResponse = DeletedDevice()
}
