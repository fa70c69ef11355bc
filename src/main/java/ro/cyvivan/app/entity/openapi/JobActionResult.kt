/*
 * Result of a job action: a mutable id, null until set.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties
data class JobActionResult(
    var id: Int? = null
)
