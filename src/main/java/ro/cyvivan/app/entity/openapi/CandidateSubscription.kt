/*
 * Holds a subscription record mapped by Jackson; every field is nullable with a default, so JSON
 * with missing keys still yields an instance.
 */
package ro.cyvivan.app.entity.openapi

import androidx.compose.runtime.internal.StabilityInferred
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@StabilityInferred(parameters = 0)
@JsonIgnoreProperties(ignoreUnknown = true)
data class CandidateSubscription(
    var id: Int? = 0,
    var nextChargeAt: String? = null,
    var closeRequest: String? = null,
    var autoApplyEnabled: Boolean? = false,
    var applicationSummary: ApplicationSummary? = null
)
