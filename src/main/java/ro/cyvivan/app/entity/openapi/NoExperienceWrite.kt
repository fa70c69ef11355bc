/*
 * Wraps one required noExperience flag, which has no default.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class NoExperienceWrite(val noExperience: Boolean)
