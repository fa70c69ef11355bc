/*
 * GET request for one leg, addressed by its id; the response body is decoded as GetLeg.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.middlewares.http.CSEndPoints
import com.solvidor.clientcore.core.middlewares.http.HTTPClient
import kotlinx.serialization.json.Json

data class GetLegRequest(
    val legId: String
): ApiRequest {
    override val path = CSEndPoints.Leg(legId)
    override val verb = HTTPClient.HTTPMethod.GET
    /**
     * Uses the caller's Json, so that instance's settings govern parsing.
     */
    override fun decode(data: String, decoder: Json): ApiResponse = decoder.decodeFromString<GetLeg>(data)
}
