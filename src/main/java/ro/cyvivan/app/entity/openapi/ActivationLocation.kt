/*
 * Describes a location parsed from JSON; all three fields may be null.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ActivationLocation (
	var name: String? = null,
	var slug: String? = null,
	var formattedAddress: String? = null
)
