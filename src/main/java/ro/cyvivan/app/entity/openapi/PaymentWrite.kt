/*
 * Three nullable Boolean flags, fullTime, partTime and recruitmentProjects, each defaulting to
 * false.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * NON_EMPTY leaves nulls out of the output, but false values are still written.
 */
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
@JsonIgnoreProperties(ignoreUnknown = true)
class PaymentWrite(
    var fullTime: Boolean? = false,
    var partTime: Boolean? = false,
    var recruitmentProjects: Boolean? = false,
)
