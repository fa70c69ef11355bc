/*
 * Describes a GET request for one user at CSEndPoints.User, keyed by the given identifier, whose
 * JSON reply decodes into GetUser.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.middlewares.http.CSEndPoints
import com.solvidor.clientcore.core.middlewares.http.HTTPClient
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal data class GetUserRequest(
    val userIdOrName: String
) : ApiRequest {
    override val path = CSEndPoints.User(userIdOrName)
    override val verb = HTTPClient.HTTPMethod.GET

    /**
     * Decoding uses the Json instance the caller passes in, with its settings.
     */
    override fun decode(data: String, decoder: Json): ApiResponse =
        decoder.decodeFromString<GetUser>(data)
}
