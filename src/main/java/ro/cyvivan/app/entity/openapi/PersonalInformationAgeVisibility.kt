/*
 * Holds a single visibility flag, false when the JSON omits it.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class PersonalInformationAgeVisibility(val visible: Boolean = false)
