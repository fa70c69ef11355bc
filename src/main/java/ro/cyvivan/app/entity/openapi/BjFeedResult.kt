/*
 * Holds one page of feed events plus paging counters, bound by Jackson with unknown properties
 * ignored.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.util.ArrayList

@JsonIgnoreProperties(ignoreUnknown = true)
data class BjFeedResult(
    var items: ArrayList<BjFeedEvent>? = ArrayList(),
    var total: Int? = 0,
    var pages: Int? = 0,
    var page: Int? = 0
)
