/*
 * Holds credit counters that Jackson reads and writes. Every field is nullable and defaults to
 * null.
 */
package ro.cyvivan.app.entity.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * Unknown incoming keys are skipped, and null counters are left out when the object is serialized.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
class AvocadoCreditsResponse(
    val total: Int? = null,
    val gain: Int? = null,
    val consumption: Int? = null,
    val initializedConsumption: Int? = null,
    val resumeVideo: Int? = null,
    val resumeScore: Int? = null
)
