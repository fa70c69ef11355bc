/*
 * Describes a paged GET of a conversation's legs, where the optional order, page size and cursor
 * become query parameters and the body decodes into GetConversationLegs.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.api.models.PresentingOrder
import com.solvidor.clientcore.core.middlewares.http.CSEndPoints
import com.solvidor.clientcore.core.middlewares.http.HTTPClient
import kotlinx.serialization.json.Json

data class GetConversationLegsRequest(
    val cid: String,
    val order: PresentingOrder? = null,
    val pageSize: Int? = null,
    val cursor: String? = null,
) : ApiRequest {
    override val path = CSEndPoints.ConversationLegs(cid)
    override val verb = HTTPClient.HTTPMethod.GET
    override fun decode(data: String, decoder: Json): ApiResponse = decoder.decodeFromString<GetConversationLegs>(data)
    /**
     * An option left unset stays in the map with a null value, order is sent by its name, and
     * page_size is sent as decimal text.
     */
    override fun queryParams(): Map<String, String?> = mapOf(
        "order" to order?.name,
        "page_size" to pageSize?.toString(),
        "cursor" to cursor
    )
}
