/*
 * Pairs two nullable, mutable lists of search tooltip entries; extra JSON keys are ignored when
 * deserializing.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class JobSearchToolTip(
    var savedSearches: MutableList<JobSearchTooltipData>? = null,
    var recentSearches: MutableList<JobSearchTooltipData>? = null,
)
