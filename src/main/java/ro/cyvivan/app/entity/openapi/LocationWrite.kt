/*
 * Holds four nullable work-location choices (remote, on premises, travel, relocation) for Jackson
 * to write as JSON, each starting as false.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * Unknown JSON keys are skipped on read, and any field set to null is left out of the written
 * JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
class LocationWrite(
    var withRemote: Boolean? = false,
    var onCompanyPremises: Boolean? = false,
    var travel: Boolean? = false,
    var relocation: Boolean? = false
)
