/*
 * Search filters read from JSON with unknown keys ignored. Omitted list fields default to empty
 * lists and driversLicense defaults to false, while keyword, radiusInKm and lastActivity default
 * to null. The var fields can be replaced after parsing.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ChatSearchFilters (
    val keyword: String? = null,
    val location: ArrayList<String>? = ArrayList(),
    val radiusInKm: Int? = null,
    var spokenLanguages: ArrayList<String>? = ArrayList(),
    var domains: ArrayList<Int>? = ArrayList(),
    val driversLicense: Boolean? = false,
    var studyLevels: ArrayList<Int>? = ArrayList(),
    var lastActivity: Int? = null,
    var careerLevels: ArrayList<String>? = ArrayList(),
)
