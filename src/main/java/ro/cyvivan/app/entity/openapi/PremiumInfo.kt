/*
 * Jackson-mapped single nullable hasSubscription flag, false by default; unknown JSON fields are
 * ignored.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class PremiumInfo(
    var hasSubscription: Boolean? = false
)
