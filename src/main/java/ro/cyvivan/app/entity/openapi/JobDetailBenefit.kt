/*
 * Groups benefit items under one integer type code; both fields may be null.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class JobDetailBenefit(
    val type: Int? = null,
    val benefits: List<JobDetailBenefitItem>? = null
)
