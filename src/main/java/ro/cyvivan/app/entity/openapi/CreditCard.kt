/*
 * Holds a card record bound by Jackson, with every field nullable and unknown JSON properties
 * ignored.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class CreditCard(
		val id: Int? = 0,
		val maskedNumber: String? = null,
		val lastActive: Boolean? = null,
		val recurrent: Boolean? = null,
		val customerId: String? = null
)
