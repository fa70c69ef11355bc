/*
 * Describes one education entry for JSON output; NON_EMPTY drops null and empty fields, so only
 * filled fields are written.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * Unknown fields are ignored when reading.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
data class StudyWrite(
    var institution: String? = null,
    var location: String? = null,
    var admissionYear: Int? = null,
    var graduationYear: Int? = null,
    var studyLevel: String? = null,
    var specialization: String? = null,
    var description: String? = null,
)
