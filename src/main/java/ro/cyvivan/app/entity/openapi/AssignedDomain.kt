/*
 * Describes an assigned occupation and its domain names; every field is mutable and nullable.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * Null fields are left out of written JSON, but allDomainNames starts as an empty list, so it is
 * written unless it is set to null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
data class AssignedDomain(
    var occupation: String? = null,
    var escoId: String? = null,
    var domainName: String? = null,
    var allDomainNames: ArrayList<String>? = arrayListOf(),
    var escoOccupationName: String? = null
)
