/*
 * Carries activation details parsed from JSON; every field is nullable, and dates such as
 * activeTill stay raw strings.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ActivationInfo (
	var promotionType: String? = null,
	var benefits: List<String>? = null,
	var status: String? = null,
	var activeTill: String? = null,
	var lastActivePeriod: String? = null
)
