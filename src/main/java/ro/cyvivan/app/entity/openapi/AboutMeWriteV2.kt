/*
 * Carries only optional details text, and unknown JSON fields are ignored.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class AboutMeWriteV2(
    var details: String? = null,
)
