/*
 * Carries one page of rating cards with the total, page count and current page index.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class RatingResult(var items: ArrayList<EmployerRatingCardData>? = ArrayList(), var total: Int? = 0,
                        var pages: Int? = 0, var page: Int? = 0)
