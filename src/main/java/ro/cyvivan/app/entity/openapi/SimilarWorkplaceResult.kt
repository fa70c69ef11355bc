package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * @param total Total number of items available
 * @param page Current page of items
 * @param pages Total number of pages available
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SimilarWorkplaceResult(
    val items: ArrayList<EmployerProfile>? = arrayListOf(),
    /* Total number of items available  */
    val total: Int? = 0,
    /* Current page of items  */
    val page: Int? = 0,
    /* Total number of pages available  */
    val pages: Int? = 0
)
