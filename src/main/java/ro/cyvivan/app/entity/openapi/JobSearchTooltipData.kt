/*
 * One tooltip search entry: optional id, keyword and location strings plus an optional JobSearch,
 * all null by default.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import ro.cyvivan.app.entity.candidate.JobSearch

@JsonIgnoreProperties(ignoreUnknown = true)
data class JobSearchTooltipData (
    var id: String? = null,
    var keyword: String? = null,
    var location: String? = null,
    var jobSearch: JobSearch? = null,
)
