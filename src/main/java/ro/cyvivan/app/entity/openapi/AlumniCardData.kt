/*
 * Card data for one alumni entry: id, slug, name, image URL and experience, each nullable and null
 * by default.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class AlumniCardData (
    val id: String? = null,

    val slug: String? = null,

    val name: String? = null,

    val imgUrl: String? = null,

    val experience: AlumniExperience? = null
)
