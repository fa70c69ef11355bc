/*
 * Carries one nullable licence flag, licenceCatB, which defaults to false when omitted.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class DrivingSkillsWrite(
        var licenceCatB: Boolean? = false
)
