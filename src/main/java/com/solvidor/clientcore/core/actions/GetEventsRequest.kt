/*
 * Builds a GET request for a range of a conversation's events. The conversation id picks the
 * endpoint, and the start and end values go out as query parameters.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.middlewares.http.CSEndPoints
import com.solvidor.clientcore.core.middlewares.http.HTTPClient
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

data class GetEventsRequest(
    val cid: String,
    val start: Int,
    val end: Int
): ApiRequest {
    override val path = CSEndPoints.ConversationEvents(cid)
    override val verb = HTTPClient.HTTPMethod.GET
    override fun decode(data: String, decoder: Json): ApiResponse {
        TODO("Not yet implemented")
    }

    override fun encode(encoder: Json, originatingSessionId: String): String {
        TODO("Not yet implemented")
    }

    /**
     * The page size is always 25. For start 3 and end 40, the query is start_id=3, end_id=40 and
     * page_size=25.
     */
    override fun queryParams() = mapOf(
        "start_id" to start.toString(),
        "end_id" to end.toString(),
        "page_size" to "25"
    )
    @Serializable
    class Body
}
