/*
 * Holds a page of resume list items plus paging counts; absent JSON fields default to zero or
 * empty.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.util.ArrayList

@JsonIgnoreProperties(ignoreUnknown = true)
data class StoriesResult (
    val items: ArrayList<ResumeDataForList>? = ArrayList(),
    var total: Int = 0,
    var page: Int = 0,
    var perPage: Int = 0,
    var pages: Int = 0
)
