/*
 * Jackson-mapped holder of one nullable reasonId, defaulting to "not-needed"; unknown JSON fields
 * are ignored.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class PremiumCloseRequest(
    var reasonId: String? = "not-needed"
)
