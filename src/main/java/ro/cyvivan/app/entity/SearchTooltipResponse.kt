/*
 * Two nullable lists, employers and job strings, that Jackson fills from JSON, ignoring unknown
 * keys.
 */
package ro.cyvivan.app.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import ro.cyvivan.app.entity.company.Employer

@JsonIgnoreProperties(ignoreUnknown = true)
class SearchTooltipResponse {
    var employers: ArrayList<Employer>? = null
    var jobs: ArrayList<String>? = null
}
