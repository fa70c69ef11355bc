/*
 * Pairs an optional id with GeneralData options, which start as an empty list. Unknown JSON fields
 * are ignored.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import ro.cyvivan.app.entity.company.GeneralData

@JsonIgnoreProperties(ignoreUnknown = true)
data class SuggestionObject(
    var id: String? = null,
    var options: ArrayList<GeneralData> = ArrayList()
)
