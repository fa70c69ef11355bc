/*
 * Mutable owner action flags read by Jackson; absent keys leave false and unknown keys are
 * ignored.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class JobDetailOwnerActions(
    var activate: Boolean? = false,
    var suspend: Boolean? = false,
    var eligibleForInstantActivation: Boolean? = false
)
