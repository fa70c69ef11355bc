/*
 * Pairs a required, non-null title and description read from JSON; unknown fields are ignored.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class DomainDetect(
        var title: String,
        var description: String
)
