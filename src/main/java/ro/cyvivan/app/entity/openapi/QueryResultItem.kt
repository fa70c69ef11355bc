/*
 * Jackson-mapped result row; id, name and type default to empty strings, and extraInfo takes any
 * JSON shape.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class QueryResultItem(
    val id: String = "",
    val name: String = "",
    val type: String = "",
    val extraInfo: Any? = null
)
