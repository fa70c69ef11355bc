/*
 * Holds one work-experience entry as a mutable data class that Jackson fills from JSON; every
 * field is nullable, and id defaults to 0 rather than null.
 */
package ro.cyvivan.app.entity.company

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * JSON properties with no matching field are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CvViewExperience (
    var id : Int? = 0,
    var title : String? = null,
    var company: String? = null,
    var employerSlug: String? = null,
    var employerLogo: String? = null,
    var start: String? = null,
    var end: String? = null,
    var period: String? = null,
    var salary: String? = null,
    var description: String? = null,
    var location: String? = null,
    var workplaceSlug: String? = null,
    var workplaceName: String? = null,
    var workplaceLogo: String? = null
)
