/*
 * Holds an employer's name, logo and id; a missing id becomes 0.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class OpenApiEmployer(
    var employerName: String? = null,
    var employerLogo: String? = null,
    var employerId: Int = 0,
)
