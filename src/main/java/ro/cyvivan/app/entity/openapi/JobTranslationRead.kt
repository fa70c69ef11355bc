/*
 * Jackson-mapped translation record whose locale, field, content and translated flag all default
 * to null.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class JobTranslationRead(
    val locale: String? = null,
    val field: String? = null,
    val content: String? = null,
    val translated: Boolean? = null,
)
