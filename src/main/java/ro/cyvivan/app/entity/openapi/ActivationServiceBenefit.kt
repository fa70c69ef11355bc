/*
 * Holds one benefit of an activation offer. highLighted defaults to false, and unknown JSON keys
 * are ignored.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ActivationServiceBenefit(
    val title: String? = null,
    val highLighted: Boolean? = false
)
