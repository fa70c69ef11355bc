/*
 * Holds one page of job cards with total, page counts and an optional next cursor, ignoring
 * unknown JSON fields.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class MyJobResult(
    var items: ArrayList<MyJobCard>? = ArrayList(),
    var total: Int = 0,
    var page: Int = 0,
    var pages: Int = 0,
    val nextCursor: String? = null
)
