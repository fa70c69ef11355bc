/*
 * Describes a GET request to the users endpoint. The optional name, order, page size and cursor
 * become query parameters, and the response JSON is decoded into GetUsers.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.api.models.PresentingOrder
import com.solvidor.clientcore.core.middlewares.http.CSEndPoints
import com.solvidor.clientcore.core.middlewares.http.HTTPClient
import kotlinx.serialization.json.Json

data class GetUsersRequest(
    val name: String? = null,
    val order: PresentingOrder? = null,
    val pageSize: Int? = null,
    val cursor: String? = null
): ApiRequest {

    override val path = CSEndPoints.Users()

    override val verb = HTTPClient.HTTPMethod.GET

    override fun decode(data: String, decoder: Json): ApiResponse = decoder.decodeFromString<GetUsers>(data)

    /**
     * Unset fields stay in the map as null values. Order is sent as its enum constant name, and
     * pageSize 20 becomes the string "20".
     */
    override fun queryParams(): Map<String, String?> = mapOf(
        "name" to name,
        "order" to order?.name,
        "page_size" to pageSize?.toString(),
        "cursor" to cursor
    )
}
