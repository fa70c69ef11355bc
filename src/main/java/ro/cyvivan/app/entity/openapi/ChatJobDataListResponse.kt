/*
 * A list of job items plus a cursor and a type, each nullable.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ChatJobDataListResponse(
    val items: List<ChatJobDataListItem>? = null,
    val cursor: String? = null,
    val type: String? = null
)
