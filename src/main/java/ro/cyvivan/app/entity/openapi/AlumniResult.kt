/*
 * Holds a nullable AlumniCardData list plus nullable page, pages and total counts; unknown JSON
 * fields are ignored.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class AlumniResult (
    val items: ArrayList<AlumniCardData>? = null,
    val page: Int? = null,
    val pages: Int? = null,
    val total: Int? = null
)
