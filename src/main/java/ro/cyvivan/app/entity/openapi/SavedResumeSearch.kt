/*
 * Holds a saved search's identifiers and its alert flag as read from JSON, skipping unknown
 * fields; the flag defaults to false when absent.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SavedResumeSearch(

    @JsonProperty("resumeSearchId") val resumeSearchId: String? = null,
    @JsonProperty("resumeSearchAlertId") val resumeSearchAlertId: String? = null,
    @JsonProperty("isAlertActive") var isAlertActive: Boolean? = false

)
