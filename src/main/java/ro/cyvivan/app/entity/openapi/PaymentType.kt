/*
 * Describes a payment option; every field defaults to null, so any may be absent from the JSON,
 * and unknown keys are ignored.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class PaymentType(
        val id: String? = null,
        val name: String? = null,
        val type: String? = null,
        val available: Boolean? = null,
        val unavailabilityReason: String? = null
)
