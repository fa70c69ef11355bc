package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.api.models.OrderBy
import com.solvidor.clientcore.core.api.models.PresentingOrder
import com.solvidor.clientcore.core.middlewares.http.CSEndPoints
import com.solvidor.clientcore.core.middlewares.http.HTTPClient
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Retrieves the conversations associated with a specific user.
 *
 * @param uid The unique ID of the user whose conversations are to be retrieved.
 * @param order The order in which conversations should be sorted.
 * @param pageSize The maximum number of conversations to return in a single page.
 * @param cursor A pointer to the next set of results (used for pagination).
 * @param includeCustomData If true, includes custom data in the results.
 * @param orderBy Sorting options for the returned conversations.
 */
internal data class GetUserConversationsRequest(
    val uid: String,
    val order: PresentingOrder? = null,
    val pageSize: Int? = null,
    val cursor: String? = null,
    val includeCustomData: Boolean? = null,
    val orderBy: OrderBy? = null,
) : ApiRequest {

    override val path = CSEndPoints.UserConversations(uid)

    override val verb = HTTPClient.HTTPMethod.GET

    /**
     * Only true produces "include_custom_data"; false and null both map to null, so the two cannot
     * be told apart here. "order" uses the enum constant name, while "order_by" uses toString(). A
     * pageSize of 20 becomes "20".
     */
    override fun queryParams() = mapOf(
        "order" to order?.name,
        "page_size" to pageSize?.toString(),
        "cursor" to cursor,
        "include_custom_data" to if (includeCustomData == true) "true" else null,
        "order_by" to orderBy?.toString(),
    )

    /**
     * The body is parsed as GetUserConversations, whatever the request parameters were.
     */
    override fun decode(data: String, decoder: Json): ApiResponse =
        decoder.decodeFromString<GetUserConversations>(data)
}
