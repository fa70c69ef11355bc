/*
 * Request body carrying only an optional workplace name; unknown JSON fields are ignored.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class WorkplaceDetailRequest (
    val workplaceName: String? = null
)
