/*
 * Pairs a skill id with its preferred label, both null when absent.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class OperationSkill(
    var id: String? = null,
    var preferredLabel: String? = null,
)
