/*
 * Carries optional job activation settings for Jackson mapping, where every field except
 * internalAgent defaults to null.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * Unknown JSON fields are ignored on read, and null fields are dropped on write, so unset options
 * are left out.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class JobActivationServicesBody(
        val preSelectedPackageId: String?= null,
        val escoId: String?= null,
        val internalAgent: Boolean = false,
        val ownApplyUrl: String?= null,
        val salary : Int? = null,
        val salaryConfidential: Boolean? = null,
        val repostingNumber : Int? = null,
        val pricingType: String?= null,
        val remote: Boolean? = null,
        val vacancies : Int? = null
)
