/*
 * Holds one page of resume list results with paging counts, a saved search, suggestions and a
 * cursor.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.util.ArrayList

/**
 * Unknown JSON fields are skipped; absent lists and counts default to empty and zero.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TalentApplicantListResumeData(
    var items: ArrayList<ResumeDataForList>? = arrayListOf(),
    var total: Int? = 0,
    var pages: Int? = 0,
    var page: Int? = 0,
    var apiRequestId: String? = null,
    var savedResumeSearch: SavedResumeSearch? = null,
    var suggestions: ArrayList<SuggestionObject>? = arrayListOf(),
    val cursor: String? = null,
)
