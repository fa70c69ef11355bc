/*
 * Describes a GET request for one conversation's events. The conversation id selects the endpoint
 * path, the other fields become query parameters, and decode parses the response body into
 * GetConversationEvents.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.api.models.PresentingOrder
import com.solvidor.clientcore.core.middlewares.http.CSEndPoints
import com.solvidor.clientcore.core.middlewares.http.HTTPClient

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Represents a request for the filtered list of conversation events.
 */
internal data class GetConversationEventsRequest(
    val cid: String,
    val order: PresentingOrder? = null,
    val pageSize: Int? = null,
    val cursor: String? = null,
    val filterGroup: String,
    val filterGroupVersion: Int,
    val eventType: String? = null,
    val excludeDeletedEvents: Boolean = true,
    val startId: Int? = null
) : ApiRequest {
    /**
     * The path is built from cid when the request object is constructed.
     */
    override val path: CSEndPoints = CSEndPoints.ConversationEvents(cid)
    override val verb: HTTPClient.HTTPMethod = HTTPClient.HTTPMethod.GET

    /**
     * Unset optional fields map to null. Numbers and booleans are sent as text, so the default
     * excludeDeletedEvents produces "true".
     */
    override fun queryParams(): Map<String, String?> =
        mapOf(
            "order" to order?.name,
            "page_size" to pageSize?.toString(),
            "cursor" to cursor,
            "filter_group_type" to filterGroup,
            "filter_group_version" to filterGroupVersion.toString(),
            "event_type" to eventType,
            "exclude_deleted_events" to excludeDeletedEvents.toString(),
            "start_id" to startId?.toString()
        )

    /**
     * The caller supplies the Json decoder, so its configuration governs how the response is
     * parsed.
     */
    override fun decode(data: String, decoder: Json): ApiResponse =
        decoder.decodeFromString<GetConversationEvents>(data)
}
