/*
 * Holds a platform name, ctaUrl and amount, parsed from JSON with unknown fields ignored.
 */
package ro.cyvivan.app.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class Platform(
    val platformName: String? = null,
    val ctaUrl: String? = null,
    val amount: Double? = null
)
