/*
 * Carries one job-style activation read from JSON: coordinates, title, slug, image, locations,
 * salary figures, application time and translations.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Extra JSON fields are ignored rather than rejected.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Activations(
        val latitude:Float? = null,
        val longitude:Float? = null,
        val title:String? = null,
        val slug:String? = null,
        val imgUrl:String? = null,
        val locations : List<ActivationLocation>? = emptyList(),
        val salary:String? = null,
        val estimatedSalary:String? = null,
        var appliedAt: String? = "",
        val translations:ArrayList<JobTranslationRead>? = null
)
