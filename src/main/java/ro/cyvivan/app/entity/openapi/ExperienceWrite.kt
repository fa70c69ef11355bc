/*
 * Mutable Jackson-bound record of a job entry; every field defaults to null, so keys missing from
 * the input JSON stay null.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * Unknown input keys are skipped on reading, and null or empty fields are left out on writing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
data class ExperienceWrite(
    var title: String? = null,
    var company: String? = null,
    var rating: Int? = null,
    var location: String? = null,
    var start: String? = null,
    var end: String? = null,
    var salary: SalaryWrite? = null,
    var description: String? = null,
    var predictedGroup: String? = null
)
