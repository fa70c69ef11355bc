/*
 * Carries one education entry's institution, study details, years and location as a nullable-field
 * value read from JSON.
 */
package ro.cyvivan.app.entity.company

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown JSON fields are skipped; absent ones stay null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CvViewEducation(
    var id: Int? = null,
    var institution: String? = null,
    var institutionLogo: String? = null,
    var specialization: String? = null,
    var studyLevel: String? = null,
    var admissionYear: String? = null,
    var graduationYear: String? = null,
    var duration: String? = null,
    var description: String? = null,
    var location: String? = null
)
